/*
 * Declares every callback hook as a no-op, so a subclass such as CocosSDK overrides the hooks it
 * forwards and any hook left unimplemented does nothing.
 */
package com.quavoto.plugins.platform;

public class PlatformBase {
  public  void adCallback(Boolean result)
  {
  }

  public  void loginCallback(Boolean result)
  {
  }

  public void payCallback(int payCode, int result)
  {
  }

  public void checkPayCallback(int checkCode, int result)
  {
  }

  public void nativeCallback(String type)
  {
  }

  public void nativeCallback(Boolean result)
  {
  }

  public void loginWithInfo(String info)
  {
  }
}
