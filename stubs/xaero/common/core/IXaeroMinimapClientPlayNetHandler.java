// Stand-in for Xaero's Minimap interface on the client connection.
package xaero.common.core;

import xaero.common.XaeroMinimapSession;

public interface IXaeroMinimapClientPlayNetHandler {
    XaeroMinimapSession getXaero_minimapSession();
}
