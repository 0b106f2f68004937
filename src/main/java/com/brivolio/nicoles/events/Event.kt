/*
 * Named events that signal a restaurant selection and a navigation.
 */
package com.brivolio.nicoles.events

enum class Event {
    RESTAURANT_SELECTED,
    NAVIGATE_TO_RESTAURANT_VIEW
}
