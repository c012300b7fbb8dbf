#!/bin/sh
# Maven puts no AAR on a class path. This unpacks each AAR that Maven copied to target/aar-files,
# puts its classes.jar (and libs/*.jar) into target/classes, and compiles src/main/res, with the
# AARs' res as overlays, into R.java for the app, for com.brivotia.android.lib and for each AAR's
# package, and into the resource apk that Robolectric reads
# (src/test/resources/com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
classes=$PWD/target/classes
mkdir -p target/aars "$classes"
res=""
packages=com.brivotia.android.lib
for file in target/aar-files/*.aar; do
  aar=target/aars/$(basename "$file" .aar)
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar"
    (cd "$aar" && jar xf "../../../$file")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "../../$jar" && rm -rf META-INF)
    done
  fi
  [ -d "$aar/res" ] && res="$res -S $aar/res"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$packages" -F target/resources.ap_
# The app's Manifest class is its own source file, so aapt's copy for the manifest's permission goes.
rm -f target/generated-sources/r/com/live/ncp/Manifest.java
