/*
 * Resolves a layout resource id and an inflated root view into the matching binding class for
 * eight layouts. getDataBinder first translates the resource id through layoutIds into a local
 * index from 1 to 8. An unregistered id yields 0, and the method returns null so the data binding
 * library can try the mappers from collectDependencies. For a registered layout, the root view's
 * tag must equal that layout's expected "_0" string, or an exception is thrown.
 */
package app.lobby;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.ClientFragmentBindingImpl;
import app.binding.CodeFragmentBindingImpl;
import app.binding.ListServerBindingImpl;
import app.binding.ModeFragmentBindingImpl;
import app.binding.NameFragmentBindingImpl;
import app.binding.PrefDialogNumberBindingImpl;
import app.binding.RobotBindingImpl;
import app.binding.ServerFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {
  // Maps a layout resource id to the local binding index used in the switches below.
  private static final SparseIntArray layoutIds;

  static {
    // Capacity 8 matches the eight entries below. Indices start at 1 because SparseIntArray.get
    // returns 0 for an absent key, so 0 can mean "not one of these layouts".
    layoutIds = new SparseIntArray(8);
    layoutIds.put(R.layout.fragment_client, 1);
    layoutIds.put(R.layout.fragment_code, 2);
    layoutIds.put(R.layout.fragment_mode, 3);
    layoutIds.put(R.layout.fragment_name, 4);
    layoutIds.put(R.layout.fragment_server, 5);
    layoutIds.put(R.layout.list_server, 6);
    layoutIds.put(R.layout.pref_dialog_number, 7);
    layoutIds.put(R.layout.robot, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters mapper, so the library can consult it for layouts that layoutIds
    // does not contain.
    final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view,
      int layoutId) {
    // Example: R.layout.robot maps to 8 and reaches case 8; any id not put in the static block
    // gives 0 and skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every layout,
      // with a RuntimeException rather than an IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Only this exact tag string is accepted; any other tag on a fragment_client view raises
          // IllegalArgumentException showing the received value, and each case below follows the
          // same rule for its own layout.
          if("layout/fragment_client_0".equals(tag)) {
            return new ClientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/fragment_code_0".equals(tag)) {
            return new CodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/fragment_mode_0".equals(tag)) {
            return new ModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mode is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/fragment_name_0".equals(tag)) {
            return new NameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_name is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/fragment_server_0".equals(tag)) {
            return new ServerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/list_server_0".equals(tag)) {
            return new ListServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_server is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/pref_dialog_number_0".equals(tag)) {
            return new PrefDialogNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pref_dialog_number is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/robot_0".equals(tag)) {
            return new RobotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for robot is invalid. Received: " + tag);
        }
        // Every value stored in layoutIds has a case above, so this branch only leaves the switch
        // for the null return.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      android.view.View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] is read only when at least one
    // view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
