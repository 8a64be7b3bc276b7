// Stand-in for an obfuscated AndroidX class (g_2): a view-model factory the app hands to CompatHelper.
package androidx.datastore.preferences.protobuf;

import androidx.lifecycle.ViewModelProvider;

public interface g_2 extends ViewModelProvider.Factory {
}
