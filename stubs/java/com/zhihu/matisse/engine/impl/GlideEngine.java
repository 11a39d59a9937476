// Stand-in for the Matisse picker (not served): the thumbnail engine of its own grid, which the
// system picker does not need.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
