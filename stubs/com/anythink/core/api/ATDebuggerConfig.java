// Stand-in for TopOn's ATDebuggerConfig: the debugger settings (the code passes none).
package com.anythink.core.api;

public class ATDebuggerConfig {
}
