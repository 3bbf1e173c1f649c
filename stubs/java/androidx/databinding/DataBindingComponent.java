/* Stand-in for an androidx class served only as an AAR (see README: stubs/); a plain working version of what the app calls. */
package androidx.databinding;

public interface DataBindingComponent {
}
