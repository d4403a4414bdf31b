/*
 * Bridges script-side event subscriptions to handler tables. Each ScriptFunction checks its script
 * arguments, wraps them in an event object and passes it to dispatch. dispatch looks up the
 * EventRegisters stored in the context variables under "__registers__" and hands the event, with
 * the registers' context, to the matching handler table. Invalid arguments are logged and return
 * null, and an accepted call returns 1. When the context has no registers object, nothing is
 * dispatched and only a warning is logged.
 */
package com.kwai.network.alliance;

import java.util.HashMap;

import unnamed.ScreenEventBase;
import unnamed.ScriptLogger;

public class EventBridge {
    // Routes an event to the handler tables stored under "__registers__" in the script context.
    public static void dispatch(ScriptContext executionContext, ScriptEvent event) {
        HashMap<String, Object> scopeVariables = executionContext.variables;
        Object registersValue = scopeVariables == null ? null : scopeVariables.get("__registers__");
        // A missing variables map, a missing entry, or an entry of another type all end in the
        // warning branch.
        if (registersValue instanceof EventRegisters) {
            EventRegisters registers = (EventRegisters) registersValue;
            // The type checks are separate ifs rather than an else chain, so every check is made
            // for every event; ad events are dispatched with a null key.
            if (event instanceof AdEvent) {
                AdEvent adEvent = (AdEvent) event;
                registers.adHandlers.dispatch(null, registers.context, adEvent);
            }
            if (event instanceof KsuEvent) {
                KsuEvent ksuEvent = (KsuEvent) event;
                registers.ksuHandlers.dispatch(ksuEvent.key, registers.context, ksuEvent);
            }
            if (event instanceof EventBusEvent) {
                EventBusEvent busEvent = (EventBusEvent) event;
                registers.eventBusHandlers.dispatch(busEvent.key, registers.context, busEvent);
            }
            if (event instanceof KLogEvent) {
                KLogEvent logEvent = (KLogEvent) event;
                String tag = logEvent.tag;
                // Log events with no tag, or with a mode other than 1, are dropped silently and no
                // warning is logged.
                if (tag != null && logEvent.mode == 1) {
                    registers.logHandlers.dispatch(tag, registers.context, logEvent);
                }
            }
            if (event instanceof AppEvent) {
                AppEvent appEvent = (AppEvent) event;
                // After dispatch, the ordinal of the app event type also sets one flag on the
                // registers: ordinals 0–1 set earlyEventSeen, 2–7 set midEventSeen, and 8 sets
                // lateEventSeen; any higher ordinal sets none. For example, a type with ordinal 5
                // sets only midEventSeen.
                registers.appHandlers.dispatch(appEvent.type, registers.context, appEvent);
                switch (appEvent.type.ordinal()) {
                    case 0:
                    case 1:
                        registers.earlyEventSeen = true;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        registers.midEventSeen = true;
                        break;
                    case 8:
                        registers.lateEventSeen = true;
                        break;
                    default:
                        break;
                }
            }
            if (event instanceof HttpEvent) {
                HttpEvent httpEvent = (HttpEvent) event;
                HttpEvent.Type httpType = httpEvent.type;
                // A null type or the unknown type is not dispatched, so handlers keyed by HTTP
                // type never receive those events.
                if (!(httpType == null || httpType == HttpEvent.Type.unknown)) {
                    registers.httpHandlers.dispatch(httpType, registers.context, httpEvent);
                }
            }
        } else {
            ScriptLogger.warn("registers not enabled");
        }
    }

    public static final ScriptFunction ksuEventFunction = new ScriptFunction("onKSUEvent", 3, 4) {
        @Override
        public Object call(ScriptContext executionContext, Object... args) {
            // Reads args[0] to args[2] directly, so the array must hold at least three entries;
            // the checks run in order and only the first failing argument is logged.
            Object arg0 = args[0];
            if (arg0 instanceof KsuEventRef) {
                Object arg1 = args[1];
                if (arg1 instanceof ScriptBlock) {
                    Object arg2 = args[2];
                    if (arg2 instanceof ScriptBlock) {
                        KsuEventRef ksuEvent = (KsuEventRef) arg0;
                        // The KSU key comes from the reference's event field, and the two blocks
                        // are passed in argument order.
                        EventBridge.dispatch(executionContext, new KsuEvent(ksuEvent.event, (ScriptBlock) arg1, (ScriptBlock) arg2));
                        return 1;
                    }
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onKSUEvent() arg2 not valid, "), args[2]);
                    return null;
                }
                ScreenEventBase.logInvalid(StringBuilderHelper.create("onKSUEvent() arg1 not valid, "), args[1]);
                return null;
            }
            ScreenEventBase.logInvalid(StringBuilderHelper.create("onKSUEvent() arg0 must be KSU.event, "), args[0]);
            return null;
        }
    };
    public static final ScriptFunction eventBusFunction = new ScriptFunction("onEventBus", 3, 4) {
        @Override
        public Object call(ScriptContext executionContext, Object... args) {
            // Has the same shape as onKSUEvent: an EventBus reference followed by two script
            // blocks, dispatched as an EventBusEvent keyed by the reference's event.
            Object arg0 = args[0];
            if (arg0 instanceof EventBusRef) {
                Object arg1 = args[1];
                if (arg1 instanceof ScriptBlock) {
                    Object arg2 = args[2];
                    if (arg2 instanceof ScriptBlock) {
                        EventBusRef busEvent = (EventBusRef) arg0;
                        EventBridge.dispatch(executionContext, new EventBusEvent(busEvent.event, (ScriptBlock) arg1, (ScriptBlock) arg2));
                        return 1;
                    }
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onEventBus() arg2 not valid, "), args[2]);
                    return null;
                }
                ScreenEventBase.logInvalid(StringBuilderHelper.create("onEventBus() arg1 not valid, "), args[1]);
                return null;
            }
            ScreenEventBase.logInvalid(StringBuilderHelper.create("onEventBus() arg0 must be EventBus.event, "), args[0]);
            return null;
        }
    };
    public static final ScriptFunction klogFunction = new ScriptFunction("onKLog", 4, 4) {
        @Override
        public Object call(ScriptContext executionContext, Object... args) {
            // Reads up to args[3], so four entries are required; the level in args[1] may be a
            // String letter or an Integer.
            Object arg0 = args[0];
            if (arg0 instanceof KLogRef) {
                Object arg1 = args[1];
                // A level that is neither String nor Integer rejects the call before the block
                // arguments are looked at.
                if (!(arg1 instanceof String) && !(arg1 instanceof Integer)) {
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onKLog() arg1 is not log level, "), args[1]);
                    return null;
                }
                if (args[2] instanceof ScriptBlock) {
                    if (args[3] instanceof ScriptBlock) {
                        KLogRef logEvent = (KLogRef) arg0;
                        int intLevel;
                        if (arg1 instanceof Integer) {
                            // An Integer level is used as given, with no range check.
                            intLevel = (Integer) arg1;
                        } else {
                            // Android log priorities, INFO by default.
                            String level = String.valueOf(arg1);
                            // For example, "W" maps to 5 and "E" maps to 6, while an unknown
                            // letter such as "X", or a lowercase "w", falls back to 4.
                            intLevel = "V".equals(level) ? 2 : "D".equals(level) ? 3 : "I".equals(level) ? 4 : "W".equals(level) ? 5 : "E".equals(level) ? 6 : 4;
                        }
                        // The category and name come from the KLog reference; the resulting
                        // event's tag and mode decide in dispatch whether it reaches the log
                        // handlers.
                        EventBridge.dispatch(executionContext, new KLogEvent(logEvent.category, logEvent.name, intLevel, (ScriptBlock) args[2], (ScriptBlock) args[3]));
                        return 1;
                    }
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onKLog() arg2 not valid, "), args[3]);
                    return null;
                }
                ScreenEventBase.logInvalid(StringBuilderHelper.create("onKLog() arg1 not valid, "), args[2]);
                return null;
            }
            ScreenEventBase.logInvalid(StringBuilderHelper.create("onKLog() arg0 must be KLog.xxx, "), args[0]);
            return null;
        }
    };
    public static final ScriptFunction appEventFunction = new ScriptFunction("onAppEvent", 3, 4) {
        @Override
        public Object call(ScriptContext executionContext, Object... args) {
            Object arg0 = args[0];
            // Checks for an AppEvent reference and two blocks; once dispatched, the event also
            // updates the stage flags in dispatch.
            if (arg0 instanceof AppEventRef) {
                Object arg1 = args[1];
                if (arg1 instanceof ScriptBlock) {
                    Object arg2 = args[2];
                    if (arg2 instanceof ScriptBlock) {
                        AppEventRef appEvent = (AppEventRef) arg0;
                        EventBridge.dispatch(executionContext, new AppEvent(appEvent.event, (ScriptBlock) arg1, (ScriptBlock) arg2));
                        return 1;
                    }
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onAppEvent() arg2 not valid, "), args[2]);
                    return null;
                }
                ScreenEventBase.logInvalid(StringBuilderHelper.create("onAppEvent() arg1 not valid, "), args[1]);
                return null;
            }
            ScreenEventBase.logInvalid(StringBuilderHelper.create("onAppEvent() arg0 must be AppEvent.event, "), args[0]);
            return null;
        }
    };
    public static final ScriptFunction httpFunction = new ScriptFunction("onHttp", 4, 4) {
        @Override
        public Object call(ScriptContext executionContext, Object... args) {
            Object arg0 = args[0];
            // Takes four entries: an Http reference, a String and two blocks. The String goes into
            // the HttpEvent along with the reference's type, which dispatch later filters for null
            // and unknown.
            if (arg0 instanceof HttpRef) {
                Object arg1 = args[1];
                if (arg1 instanceof String) {
                    Object arg2 = args[2];
                    if (arg2 instanceof ScriptBlock) {
                        Object arg3 = args[3];
                        if (arg3 instanceof ScriptBlock) {
                            HttpRef httpEvent = (HttpRef) arg0;
                            EventBridge.dispatch(executionContext, new HttpEvent(httpEvent.type, (String) arg1, (ScriptBlock) arg2, (ScriptBlock) arg3));
                            return 1;
                        }
                        ScreenEventBase.logInvalid(StringBuilderHelper.create("onHttp() arg2 not valid, "), args[2]);
                        return null;
                    }
                    ScreenEventBase.logInvalid(StringBuilderHelper.create("onHttp() arg1 not valid, "), args[1]);
                    return null;
                }
                ScreenEventBase.logInvalid(StringBuilderHelper.create("onHttp() arg1 is not string, "), args[1]);
                return null;
            }
            ScreenEventBase.logInvalid(StringBuilderHelper.create("onHttp() arg0 must be Http.type, "), args[0]);
            return null;
        }
    };
}
