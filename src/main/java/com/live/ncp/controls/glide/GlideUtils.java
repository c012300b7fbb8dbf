/*
 * Static helpers around Glide that build shared request options, turn bare image paths into full
 * URLs with a processing query, and load images into views, bitmap targets or the disk cache. Only
 * the String branch of loadImage(Object), the circle loaders and the bitmap loader pass URLs
 * through checkOssUrl; the other loaders hand the url to Glide unchanged. getCacheFile and
 * DataCacheKey rebuild Glide's source-data cache key so that a file already cached for a URL can
 * be found on disk.
 */
package com.live.ncp.controls.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

public class GlideUtils {
	/**
	 * White color resources used as placeholder and error image by loadGif.
	 */
	public static final int errorSoWhite = R.color.white;
	public static final int placeholderSoWhite = R.color.white;
	/**
	 * defImg is the placeholder, error and null fallback for most loaders; defHeader plays the
	 * same role for avatar loads.
	 */
	public static final int defImg = R.mipmap.ic_def_img;
	public static final int defHeader = R.mipmap.ic_def_header;
	//服务器地址
	public static final String OSS_URL  			= "http://cdn2.farmmarket.example/";	//图片地址
	/**
	 * Prefixed by checkOssUrl to relative paths starting with /images; every other relative path
	 * gets OSS_URL.
	 */
	public static final String OSS_OLD_URL 			= "http://www.farmmarket.example/";	//旧图片地址
	public static final String OSS_IMG_PREFIX 		= "https://static-bucket.oss.example/";	//阿里云图片前缀 ps:(alioss 之类)


	/***
	 * 获取默认的 option
	 * @return
	 */
	public static RequestOptions getDefOptions() {
		// A new instance per call, so callers can chain fallback or override without changing
		// other requests; ALL caches both the source data and the transformed result.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(defImg)
				.error(defImg)
				.fallback(defImg)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		return options;
	}

	/***
	 * Object
	 * @param mCtx
	 * @param o
	 * @param imageView
	 */
	public static void loadImage(Context mCtx, Object o, ImageView imageView) {
		RequestOptions options = getDefOptions();

		// A null object shows the default image directly, without the crop or cache options.
		if (o == null) {
			Glide.with(mCtx).load(defImg).into(imageView);
			return;
		}

		if (o instanceof File) {
			Glide.with(mCtx).
					load((File) o)
					.apply(options)
					.into(imageView);

		} else if (o instanceof String) {
			// Only strings are rewritten: a relative path becomes a full URL with a processing
			// query, while http or https URLs pass unchanged.
			o = checkOssUrl ( o, true );
			Glide.with(mCtx).
					load((String) o)
					.apply(options)
					.into(imageView);

		} else if (o instanceof Integer) {
			// Integer is taken as a drawable resource id and unboxed for the int overload.
			Glide.with(mCtx).
					load((int) o)
					.apply(options)
					.into(imageView);

		} else if (o instanceof Drawable) {
			// Any other object type, such as a Bitmap, matches no branch, so nothing is loaded.
			Glide.with(mCtx).
					load((Drawable) o)
					.apply(options)
					.into(imageView);
		}
	}

	/**
	 * Same as checkOssUrl(o, true), so rewritten paths always get a processing query.
	 */
	@NonNull
	public static String checkOssUrl( Object o ) {
		return checkOssUrl ( o, true );
	}

	/**
	 * o must be a non-null String. Example: alioss/a.jpg becomes OSS_URL plus
	 * alioss/a.jpg?x-oss-process=style/large, /images/b.png gets OSS_OLD_URL instead, a path
	 * ending in .mp4 gets the video snapshot query instead of the style, and isStyle false adds no
	 * query.
	 */
	@NonNull
	public static String checkOssUrl( Object o, boolean isStyle) {
		String imgSuffix = "";
		// Absolute URLs skip all rewriting and never get a query, whatever isStyle says.
		if (!(((String) o).contains("http:") || ((String) o).contains("https:"))) {//不包含http链接
			// The alioss branch and the final else both prepend OSS_URL; only /images paths get a
			// different base.
			if( ((String) o).startsWith("alioss") ) {//阿里云OSS图片前缀
				o = OSS_URL + o;
			} else if (((String) o).startsWith("/images")) {
				o = OSS_OLD_URL + o;
			} else {
				o = OSS_URL + o;
			}
			// The suffix is read from the prefixed URL, so video/c.mp4 yields mp4 and selects the
			// snapshot query.
			imgSuffix = getHttpImgSuffix ((String) o );

			if ( isStyle ) {
				if (imgSuffix.equals("mp4")) {
					o += "?x-oss-process=video/snapshot,t_10000,m_fast";
				} else {
					o += "?x-oss-process=style/large";
				}
			}

		}
		return (String) o;
	}

	/**
	 * Strips everything from the first ? or #, then keeps the text after the last dot, because the
	 * greedy .* swallows earlier dots: a/b.c.mp4?x=1 gives mp4. With no dot, the whole stripped
	 * string comes back.
	 */
	public static String getHttpImgSuffix ( String o ) {
		String http = o.replaceFirst("[\\?#].*", "");
		String imgSuffix = http.replaceFirst(".*\\.(.*)", "$1");
		return imgSuffix;
	}

	/***
	 * 显示图片
	 * @param mCtx
	 * @param url
	 * @param imageView
	 * @param noImg url 为空时显示的图
	 */
	public static void loadImage(Context mCtx, String url, ImageView imageView, @DrawableRes int noImg) {
		// Only the fallback is replaced, so a null url shows noImg while loading and failures
		// still show defImg; the url is not run through checkOssUrl.
		RequestOptions options = getDefOptions().fallback(noImg);
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);
	}

	/***
	 * 显示图片
	 * @param mCtx
	 * @param url
	 * @param imageView
	 * @param options
	 */
	public static void loadImage(Context mCtx, String url, ImageView imageView, RequestOptions options) {
		// The caller's options are used as given, with nothing from getDefOptions added and no URL
		// rewriting.
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);
	}


	/***
	 * 加载视频缩略图
	 * @param imageView
	 * @param url
	 * @param mCtx
	 */
	public static void loadVidoImage(ImageView imageView, String url, Context mCtx) {
		// frame takes microseconds, so 1000000 picks the frame at one second; these options are
		// set as the request manager's defaults rather than applied to this request alone.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(mCtx)
				.setDefaultRequestOptions(
						new RequestOptions()
								.frame(1000000)
								.centerCrop()
								.error(R.mipmap.ic_def_img)
								.placeholder(R.mipmap.ic_def_img)
				).load(url).into(imageView);

	}

	/***
	 * 加载原图
	 * @param mCtx
	 * @param url
	 * @param imageView
	 */
	public static void loadNativityImage(Context mCtx, String url, ImageView imageView) {
		// Uses the default crop and cache options but loads the url as given, without checkOssUrl,
		// so no processing query is added.
		RequestOptions options = getDefOptions();
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);
	}

	/***
	 * 加载指定大小的图片
	 * @param mCtx
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 */
	public static void loadImageSize(Context mCtx, String url, ImageView imageView, int width, int height) {
		// override fixes the decoded size in pixels instead of the view's measured size; convert
		// dp values with dip2px first.
		RequestOptions options = getDefOptions().override(width, height);
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);

	}

	/**
	 * 加载圆头像
	 * @param mCtx
	 * @param url
	 * @param imageView
	 */
	public static void loadCircleHeadImage(Context mCtx, String url, ImageView imageView) {
		// Like getDefOptions but circle-cropped, with defHeader for placeholder, error and
		// fallback.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.circleCrop()
				.placeholder(defHeader)
				.error(defHeader)
				.fallback(defHeader)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		// Bare paths are rewritten with the style query before loading.
		url = checkOssUrl ( url );
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);
	}

	/**
	 * 加载圆图片
	 * @param mCtx
	 * @param url
	 * @param imageView
	 */
	public static void loadCircleImage(Context mCtx, String url, ImageView imageView) {
		// Same circle options as loadCircleHeadImage, but with defImg instead of the avatar
		// default.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.circleCrop()
				.placeholder(defImg)
				.error(defImg)
				.fallback(defImg)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		url = checkOssUrl ( url );
		Glide.with(mCtx)
				.load(url)
				.apply(options)
				.into(imageView);

	}

	public static void loadImage(Context mCtx, Bitmap bitmap, ImageView imageView) {
		// Loads the bitmap as given, with no default options applied.
		Glide.with(mCtx)
				.load(bitmap)
				.into(imageView);
	}


	/***
	 * 预加载
	 * @param mCtx
	 * @param url
	 */
	public static void preloadImage(Context mCtx, String url) {
		// preload fetches into Glide's caches without a target; since the url is not rewritten, a
		// later load hits the cache only if it uses the same string.
		Glide.with(mCtx)
				.load(url)
				.preload();
	}

	/**
	 * 加载圆bitmap头像
	 * @param mCtx
	 * @param url
	 * @param simpleTarget
	 */
	public static void loadCircleImageBitmap(Context mCtx, String url, SimpleTarget<Bitmap> simpleTarget) {
		// Circle-cropped avatar decoded as a Bitmap and delivered to simpleTarget instead of a
		// view.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.circleCrop()
				.placeholder(defHeader)
				.error(defHeader)
				.fallback(defHeader)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		url = checkOssUrl ( url );
		Glide.with(mCtx)
				.asBitmap()
				.load(url)
				.apply(options)
				.into(simpleTarget);
	}


	private void loadGif(Context mCtx, String url, ImageView imageView) {
		// Only a white placeholder and error image are set; no crop or cache strategy.
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(placeholderSoWhite)
				.error(errorSoWhite);
		Glide.with(mCtx).load(url)
				.apply( requestOptions )
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				})
				.into( imageView );
	}

	public static int dip2px(Context context, float dp) {
		// Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 +
		// 0.5 = 28 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 下载图片
	 */
	public static void downloadImage(final Context context, final String url) {
		// submit().get() blocks until the download ends, so the work runs on a new thread instead
		// of the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// asFile downloads into Glide's disk cache and returns that cached file;
					// failures are only printed.
					File file =
							Glide.with(context)                                 //配置上下文
									.asFile()
									.load(url)
									.submit()
									.get();
					Log.d("logcat", "下载好的图片文件路径=" + file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	/***
	 * 得到glide缓存文件
	 * @param url
	 * @return
	 */
	public static File getCacheFile( String url ) {

		// Rebuilds the key Glide uses for source data, the url as a GlideUrl plus the empty
		// signature, so only entries stored without a signature can match.
		EmptySignature mSignature = EmptySignature.obtain();
		DataCacheKey dataCacheKey = new DataCacheKey( new GlideUrl(url), mSignature );
		SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
		// SafeKeyGenerator digests the key through updateDiskCacheKey into the entry name on disk.
		String safeKey = safeKeyGenerator.getSafeKey(dataCacheKey);
		try {
			// The directory must be the one Glide writes to for entries to be found; each entry
			// holds one value, read back at index 0.
			DiskLruCache diskLruCache = DiskLruCache.open(
					new File(ClientApplication.getInstance().getCacheDir(), "image_manager_disk_cache"), 1, 1, 100000000);
			try {
				DiskLruCache.Value value = diskLruCache.get(safeKey);
				if (value != null) {
					// Returns the cached file on a hit; a miss or any IOException ends in null.
					return value.getFile(0);
				}
			} finally {
				// Closing in finally releases the cache even when returning from inside the try.
				diskLruCache.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Mirrors the shape of Glide's source-data key; equals and hashCode combine both parts, using
	 * 31 as the multiplier.
	 */
	public static class DataCacheKey implements Key {
		private final Key signature;
		private final Key sourceKey;

		public DataCacheKey(Key sourceKey, Key signature) {
			this.sourceKey = sourceKey;
			this.signature = signature;
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof DataCacheKey) {
				DataCacheKey other = (DataCacheKey) o;
				return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
			}
			return false;
		}

		@Override
		public int hashCode() {
			int result = sourceKey.hashCode();
			result = 31 * result + signature.hashCode();
			return result;
		}

		public Key getSourceKey() {
			return sourceKey;
		}

		@Override
		public String toString() {
			return "DataCacheKey{" +
					"sourceKey=" + sourceKey +
					", signature=" + signature +
					'}';
		}

		@Override
		public void updateDiskCacheKey(MessageDigest md) {
			// Source then signature must feed the digest in this order, or the safe key, and with
			// it the file looked up, would differ.
			sourceKey.updateDiskCacheKey(md);
			signature.updateDiskCacheKey(md);
		}
	}
}
