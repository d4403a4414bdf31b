/*
 * Runnable whose run calls the static d() of com.mbridge.msdk.config.component.common.util.d.
 */
package unnamed;

public final class SdkDeinitTask implements Runnable {

  @Override
  public final void run() {
    com.mbridge.msdk.config.component.common.util.d.d();
  }
}
