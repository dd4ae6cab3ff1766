// Stand-in for the component runtime's EventDispatcher (stubs/, not the real engine).
package com.google.devtools.simple.runtime.events;

import com.google.devtools.simple.runtime.components.HandlesEventDispatching;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** Carries components' events to the delegates registered for them by component name and event name. */
public class EventDispatcher {
    private record Registration(HandlesEventDispatching delegate, String componentName, String eventName) {
    }

    private static final Set<Registration> registrations = new LinkedHashSet<>();

    public static void registerEventForDelegation(HandlesEventDispatching delegate, String componentName,
            String eventName) {
        registrations.add(new Registration(delegate, componentName, eventName));
    }

    /** Takes the event away from every delegate registered for it under that component name. */
    public static void unregisterEventForDelegation(String componentName, String eventName) {
        registrations.removeIf(registration -> registration.componentName.equals(componentName)
                && registration.eventName.equals(eventName));
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Called by a component: each delegate registered for the event name gets it with the component
     * name it registered, and keeps it only if that name is bound to this very component.
     */
    public static void dispatchEvent(Object component, String eventName, Object... args) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.eventName.equals(eventName)) {
                registration.delegate.dispatchEvent(component, registration.componentName, eventName, args);
            }
        }
    }
}
