/*
 * Listener callback that hands each reported component straight to a static handler without
 * inspecting it.
 */
package unnamed;

public final class ConfigStatusListener implements com.mbridge.msdk.config.component.status.a {
	@Override
	public final void a(com.mbridge.msdk.config.component.base.d component) {
		com.mbridge.msdk.config.activity.b.b(component);
	}
}
