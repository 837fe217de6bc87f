/*
 * Loads typefaces for a list of font requests and caches them by a string key built from the fonts
 * and style. getFontSync checks the 16-entry LRU cache, or else fetches fonts through the provider
 * helper and turns the first family's result codes into a status. It then builds a typeface, using
 * fallback across families on API 29 and later, and caches it on success before returning. A
 * single-worker executor is also prepared here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {

    public static final SimpleLruCache fontCache = new SimpleLruCache(16);

    /**
     * Runs at most one worker thread, which ends after 10 seconds without work.
     */
    public static final ThreadPoolExecutor fontExecutor;

    static {
        WorkerThreadFactory factory = new WorkerThreadFactory((byte) 1);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, workQueue, factory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        fontExecutor = threadPoolExecutor;
    }

    public static final Object lock = new Object();
    public static final PendingReplyMap resultDispatcher = new PendingReplyMap(0);

    /**
     * Example: fonts with identifiers a and b at style 1 give a-1;b-1, and an empty list gives an
     * empty key.
     */
    public static String buildKey(int originalStyle, List fonts) {
        StringBuilder sb = new StringBuilder();
        int size = fonts.size();
        for (int i = 0; i < size; i++) {
            FontRequestInfo font = (FontRequestInfo) fonts.get(i);
            sb.append(font.identifier);
            sb.append("-");
            sb.append(originalStyle);
            if (i < fonts.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult getFontSync(String key, Context context, List fonts, int originalStyle) {
        SimpleLruCache lruCache = fontCache;
        // Every return path passes through the outer finally, which closes this trace section.
        Trace.beginSection(MiscUtil.sectionLabel("getFontSync"));
        try {
            // A cache hit returns at once without fetching.
            Typeface typeface = (Typeface) lruCache.get(key);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            FontFetchResult result;
            try {
                result = FontProviderHelper.fetchFonts(context, fonts);
            } catch (PackageManager.NameNotFoundException e) {
                // A NameNotFoundException from the fetch yields status -1.
                return new TypefaceResult(-1);
            }
            List fontFamilies = (List) result.value;
            // Status: 0 when every font loaded, otherwise the first non-zero result code (negative codes map to -3).
            int fontFamilyResultStatus;
            if (!result.failed) {
                // Only the first family decides the status, and a null or empty family gives 1;
                // for example, codes 0, 3, 5 give 3, and codes 0, -7 give -3.
                FontResultInfo[] firstFamily = (FontResultInfo[]) fontFamilies.get(0);
                if (firstFamily == null || firstFamily.length == 0) {
                    fontFamilyResultStatus = 1;
                } else {
                    fontFamilyResultStatus = 0;
                    for (FontResultInfo font : firstFamily) {
                        int resultCode = font.resultCode;
                        if (resultCode != 0) {
                            if (resultCode < 0) {
                                fontFamilyResultStatus = -3;
                            } else {
                                fontFamilyResultStatus = resultCode;
                            }
                            break;
                        }
                    }
                }
            } else {
                // A failed fetch maps to -2.
                fontFamilyResultStatus = -2;
            }

            if (fontFamilyResultStatus != 0) {
                return new TypefaceResult(fontFamilyResultStatus);
            }

            Typeface getOrMakeObj;
            // With a single family, or below API 29, only the first family is used and any others
            // are ignored.
            if (fontFamilies.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontResultInfo[] fontArray = (FontResultInfo[]) fontFamilies.get(0);
                ResultFactory provider = TypefaceCompatHolder.impl;
                Trace.beginSection(MiscUtil.sectionLabel("TypefaceCompat.createFromFontInfo"));
                try {
                    getOrMakeObj = TypefaceCompatHolder.impl.createFromFontInfo(context, fontArray, originalStyle);
                } finally {
                    Trace.endSection();
                }
            } else {
                ResultFactory provider = TypefaceCompatHolder.impl;
                Trace.beginSection(MiscUtil.sectionLabel("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    getOrMakeObj = TypefaceCompatHolder.impl.createFromFontInfoWithFallback(context, fontFamilies, originalStyle);
                } finally {
                    Trace.endSection();
                }
            }

            // Only a non-null typeface is cached, so a failed build reports -3 and is tried again
            // on the next call.
            if (getOrMakeObj != null) {
                lruCache.put(key, getOrMakeObj);
                return new TypefaceResult(getOrMakeObj);
            }
            return new TypefaceResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
