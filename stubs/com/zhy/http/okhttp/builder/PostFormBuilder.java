// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only what this app calls, written from its callers; hands on to okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST of form fields: url-encoded, or multipart when files are added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<String[]> fileNames = new ArrayList<String[]>();
    private final List<File> files = new ArrayList<File>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // okhttputils passes every value to FormBody, which fails on null, so a null param
                // breaks the request there rather than being skipped.
                if (entry.getValue() != null) { // a param with no value (e.g. no push token yet) is not sent
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                String filename = fileNames.get(i)[1];
                multipart.addFormDataPart(fileNames.get(i)[0], filename,
                        RequestBody.create(MediaType.parse(guessMimeType(filename)), files.get(i)));
            }
            // Upload progress never reaches Callback.inProgress here, unlike okhttputils, which
            // wraps the body so that it reports bytes written.
            body = multipart.build();
        }
        return new RequestCall(newRequestBuilder(url).post(body).build());
    }

    private static String guessMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        return type != null ? type : "application/octet-stream";
    }
}
