// Stand-in for the component runtime's HandlesEventDispatching (stubs/, not the real engine).
package com.google.devtools.simple.runtime.components;

/** What receives the events of the components it registered for, such as a form. */
public interface HandlesEventDispatching {
    void dispatchEvent(Object component, String componentName, String eventName, Object[] args);
}
