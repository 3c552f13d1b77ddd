/*
 * Reads text assets bundled with the app. One path parses a language-specific strings XML and
 * calls back with the name and text of each string element as it streams through the file. The
 * other reads a whole asset into one string, either on the calling thread or on a worker thread
 * with the result posted to the main thread. Errors are swallowed in both cases: the XML parser
 * only prints the stack trace, and the plain reader returns an empty string.
 */
package com.chat.store.utils;

import android.os.Handler;
import android.util.Xml;

import com.chat.store.MainApplication;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.Action2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

public class AssetUtil {
    private AssetUtil() {

    }

    /**
     * An unsupported lang maps to a null file name, so opening the asset fails, the exception is
     * caught and no callbacks are made.
     */
    public static void parserStringXml(String lang, Action2<String, String> action2) {
        InputStream inputStream = null;
        try {
            String fileName = getLangStringFileName(lang);
            inputStream = MainApplication.getContext().getAssets().open(fileName);
            //由android.util.Xml创建一个XmlPullParser实例
            XmlPullParser pullParser = Xml.newPullParser();
            //设置输入流 并指定编码方式
            pullParser.setInput(inputStream, "UTF-8");
            //产生第一个事件
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        //判断当前事件是否是标签元素
                        if (pullParser.getName().equals("string")) {
                            //得到属性name的值
                            String name = pullParser.getAttributeValue("", "name");
                            //得到内容的值
                            pullParser.next();
                            String text = pullParser.getText();
                            action2.onAction(name, text);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                //进入下一个元素并触发相应事件
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success and the failure path.
            FileUtil.close(inputStream);
        }
    }

    private static String getLangStringFileName(String lang) {
        // The match is exact against the Locale strings "zh_CN", "zh_TW" and "en". A tag like
        // "en_US" does not match and gets null.
        if (ObjUtil.equals(Locale.SIMPLIFIED_CHINESE.toString(), lang)) {
            return "strings/zh_cn.xml";
        } else if (ObjUtil.equals(Locale.TRADITIONAL_CHINESE.toString(), lang)) {
            return "strings/zh_tw.xml";
        } else if (ObjUtil.equals(Locale.ENGLISH.toString(), lang)){
            return "strings/en.xml";
        } else {
            return null;
        }
    }

    /**
     * readLine strips line breaks and none are put back, so an asset holding "a\nb" comes back as
     * "ab". On an IOException the result stays an empty string.
     */
    public static String readerAssetsString(String fileName) {
        String result = "";
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = MainApplication.getContext().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (IOException e) {
            // read failures yield an empty string
        } finally {
            FileUtil.close(reader);
        }
        return result;
    }

    public static void readerAssetsString(String fileName, Action1<String> action1) {
        // Creates a new cached thread pool on each call and reads on one of its threads. The
        // Handler on the main looper then runs the callback on the UI thread.
        Executors.newCachedThreadPool().submit(() -> {
            String s = readerAssetsString(fileName);
            Handler handler = new Handler(MainApplication.getContext().getMainLooper());
            handler.post(() -> {
                action1.onAction(s);
            });
        });
    }

}
