// Stand-in for DivKit's DivCreationTracker, which DivCreationTrackerProvider makes.
package com.yandex.div.core;

public class DivCreationTracker {
}
