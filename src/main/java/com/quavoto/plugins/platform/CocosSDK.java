/*
 * Forwards native results to the Cocos JavaScript layer. Each override of a PlatformBase hook
 * builds a call to a matching cc.*.onResult function and hands it to callJs, which schedules
 * evaluation on the engine's GL thread. String arguments pass through escapeJs to fit inside a
 * quoted literal, while Boolean and int values are concatenated as they are.
 */
package com.quavoto.plugins.platform;

import com.quavoto.plugin.helper.AppConfig;

import java.lang.reflect.Method;

public class CocosSDK extends PlatformBase {

  public  void adCallback(Boolean result)
  {
    // A null Boolean concatenates as the text null, so the script calls onResult(null).
    callJs("cc.adCallback.onResult(" + result + ")");
  }

  public  void loginCallback(Boolean result)
  {
    callJs("cc.loginCallback.onResult(" + result + ")");
  }

  public void payCallback(int payCode, int result)
  {
    callJs("cc.payCallback.onResult(" + payCode + "," + result + ")");
  }

  public void checkPayCallback(int checkCode, int result)
  {
    callJs("cc.checkPayCallback.onResult(" + checkCode + "," + result + ")");
  }

  public void nativeCallback(String type)
  {
    callJs("cc.nativeCallback.onResult(\"" + escapeJs(type) + "\")");
  }

  public void nativeCallback(Boolean result)
  {
    callJs("cc.nativeCallback.onResult(" + result + ")");
  }

  public void loginWithInfo(String type)
  {
    callJs("cc.loginWithInfo.onResult(\"" + escapeJs(type) + "\")");
  }

  // Escapes a value for use inside a double-quoted JS string literal.
  private static String escapeJs(String value) {
    if (value == null) {
      // Callers wrap this in quotes, so a null type reaches the script as the string "null", not a
      // null value.
      return "null";
    }
    return value.replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029");
  }

  // Evaluates the script on the Cocos GL thread via reflection, so the engine classes are not a compile-time dependency.
  private void callJs(final String js) {
    try {
      Runnable evalJs = new Runnable() {
        @Override
        public void run() {
          try {
            Class<?> clazz = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");

            Method method = clazz.getMethod("evalString", String.class);
            method.invoke(null, js);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      };
      Class<?> clazz = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
      Method method = clazz.getMethod("runOnGLThread", Runnable.class);
      // invoke needs AppConfig.getContext() to return a Cocos2dxActivity instance. Any failure,
      // here or inside the runnable, is only printed, so that callback is dropped.
      method.invoke(AppConfig.getContext(), evalJs);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
