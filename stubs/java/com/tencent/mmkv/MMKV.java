/* Stand-in for an outside SDK class (see README: stubs/). */
package com.tencent.mmkv;

public class MMKV {
}
