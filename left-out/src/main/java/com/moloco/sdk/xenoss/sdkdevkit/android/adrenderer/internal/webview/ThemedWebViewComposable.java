/*
 * Wraps the web view ad content in the ad theme when run as a composable lambda. It holds eleven
 * inputs. Each call that is not skipped builds a WebViewComposable from those inputs, wraps it
 * with ComposableLambdas.composableLambda and passes the result to AdTheme.apply with false as the
 * first argument. The fields are set once in the constructor and only read afterwards, so one
 * instance always forwards the same inputs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService;

import unnamed.ComposableLambdas;
import unnamed.ContentScope;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function11;
import unnamed.Function2;
import unnamed.LayoutValue;
import unnamed.MutableState;
import unnamed.Unit;
import unnamed.WebViewStyle;

public final class ThemedWebViewComposable implements Function2 {
    public final WebView webView;
    public final MutableState<Boolean> visibleState;
    public final int mode;
    public final Function1<EventService.Interaction.Event, Unit> onEvent;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onRetry;
    public final long timeoutMs;
    /**
     * Factory that takes a composer and a change flag and returns the eleven-argument content
     * lambda; it is not called here, only handed on to WebViewComposable, which invokes it.
     */
    public final Function2<androidx.compose.runtime.a, Integer, Function11<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super EventService.Interaction.Event, Unit>, Boolean, LayoutValue, LayoutValue, Function0<Unit>, androidx.compose.runtime.a, Integer, Unit>> content;
    public final WebViewConfig config;
    public final WebViewStyle style;
    public final boolean fullscreen;

    public ThemedWebViewComposable(WebView webView, MutableState<Boolean> visibleState, int mode, Function1<? super EventService.Interaction.Event, Unit> onEvent, Function0<Unit> onDismiss, Function0<Unit> onRetry, long timeoutMs, Function2<? super androidx.compose.runtime.a, ? super Integer, ? extends Function11<? super ContentScope, ? super Boolean, ? super Boolean, ? super Function0<Unit>, ? super Function1<? super EventService.Interaction.Event, Unit>, ? super Boolean, ? super LayoutValue, ? super LayoutValue, ? super Function0<Unit>, ? super androidx.compose.runtime.a, ? super Integer, Unit>> content, WebViewConfig config, WebViewStyle style, boolean fullscreen) {
        this.webView = webView;
        this.visibleState = visibleState;
        this.mode = mode;
        // The unchecked cast only drops the wildcard; with erased generics nothing is checked at
        // run time, so a mismatched lambda would fail only when it is called.
        this.onEvent = (Function1<EventService.Interaction.Event, Unit>) onEvent;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.timeoutMs = timeoutMs;
        this.content = (Function2<androidx.compose.runtime.a, Integer, Function11<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super EventService.Interaction.Event, Unit>, Boolean, LayoutValue, LayoutValue, Function0<Unit>, androidx.compose.runtime.a, Integer, Unit>>) (Function2) content;
        this.config = config;
        this.style = style;
        this.fullscreen = fullscreen;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObject;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.b()) {
            composer.i();
        } else {
            // A fresh WebViewComposable is built on each rendering pass, taking the fields in the
            // same order as its constructor, so the two argument lists must stay aligned.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme.apply(false, ComposableLambdas.composableLambda(composer, -101529568, new WebViewComposable(this.webView, this.visibleState, this.mode, this.onEvent, this.onDismiss, this.onRetry, this.timeoutMs, this.content, this.config, this.style, this.fullscreen)), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
