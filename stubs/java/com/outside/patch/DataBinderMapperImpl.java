/* Stand-in for an outside data-binding module class (see README: stubs/); like the base adapters' module, it binds no layouts. */
package com.outside.patch;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
