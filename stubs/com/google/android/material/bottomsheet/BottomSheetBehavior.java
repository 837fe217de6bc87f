// Stand-in for the material library's bottom sheet behaviour; the code only wraps one.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
