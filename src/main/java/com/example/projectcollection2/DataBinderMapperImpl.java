/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object for
 * 25 layouts, and turns a layout tag string back into a resource id. getDataBinder first maps the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 25. It then checks that
 * the root view's tag equals the expected "layout/<name>_0" string before constructing that
 * layout's binding class. getLayoutId goes the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static and filled once during class
 * initialisation, so instances carry no state of their own.
 */
package com.example.projectcollection2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.databinding.ActivityReportBindingImpl;
import com.example.projectcollection2.databinding.DiaAgreeBindingImpl;
import com.example.projectcollection2.databinding.DiaImgPreviewBindingImpl;
import com.example.projectcollection2.databinding.DiaPermissionExplainBindingImpl;
import com.example.projectcollection2.databinding.DiaTipsBindingImpl;
import com.example.projectcollection2.databinding.FragmentColorPickerBindingImpl;
import com.example.projectcollection2.databinding.FragmentLayerManagerBindingImpl;
import com.example.projectcollection2.databinding.FragmentPage1BindingImpl;
import com.example.projectcollection2.databinding.FragmentPage2BindingImpl;
import com.example.projectcollection2.databinding.FragmentPage3BindingImpl;
import com.example.projectcollection2.databinding.FragmentPenStylePickerBindingImpl;
import com.example.projectcollection2.databinding.ItemCollageBindingImpl;
import com.example.projectcollection2.databinding.ItemColorBindingImpl;
import com.example.projectcollection2.databinding.ItemHistoryImageBindingImpl;
import com.example.projectcollection2.databinding.ItemLayerBindingImpl;
import com.example.projectcollection2.databinding.ItemMyFuncBindingImpl;
import com.example.projectcollection2.databinding.ItemNavigationBindingImpl;
import com.example.projectcollection2.databinding.ItemPageNavigationBindingImpl;
import com.example.projectcollection2.databinding.ItemPaintFuncBindingImpl;
import com.example.projectcollection2.databinding.ItemPenBindingImpl;
import com.example.projectcollection2.databinding.ItemPixelArtBindingImpl;
import com.example.projectcollection2.databinding.LayoutLoadBindingImpl;
import com.example.projectcollection2.databinding.LayoutPage3CardBindingImpl;
import com.example.projectcollection2.databinding.LayoutPermissionTipBindingImpl;
import com.example.projectcollection2.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ids this mapper does not know give null or 0, and collectDependencies supplies one further
 * mapper from the androidx base adapters library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not handled here, which is what the "> 0" checks in both
   * getDataBinder overloads test for. Each index must be unique and must match one case label in
   * the switch.
   */
  private static final int LAYOUT_ACTIVITYREPORT = 1;

  private static final int LAYOUT_DIAAGREE = 2;

  private static final int LAYOUT_DIAIMGPREVIEW = 3;

  private static final int LAYOUT_DIAPERMISSIONEXPLAIN = 4;

  private static final int LAYOUT_DIATIPS = 5;

  private static final int LAYOUT_FRAGMENTCOLORPICKER = 6;

  private static final int LAYOUT_FRAGMENTLAYERMANAGER = 7;

  private static final int LAYOUT_FRAGMENTPAGE1 = 8;

  private static final int LAYOUT_FRAGMENTPAGE2 = 9;

  private static final int LAYOUT_FRAGMENTPAGE3 = 10;

  private static final int LAYOUT_FRAGMENTPENSTYLEPICKER = 11;

  private static final int LAYOUT_ITEMCOLLAGE = 12;

  private static final int LAYOUT_ITEMCOLOR = 13;

  private static final int LAYOUT_ITEMHISTORYIMAGE = 14;

  private static final int LAYOUT_ITEMLAYER = 15;

  private static final int LAYOUT_ITEMMYFUNC = 16;

  private static final int LAYOUT_ITEMNAVIGATION = 17;

  private static final int LAYOUT_ITEMPAGENAVIGATION = 18;

  private static final int LAYOUT_ITEMPAINTFUNC = 19;

  private static final int LAYOUT_ITEMPEN = 20;

  private static final int LAYOUT_ITEMPIXELART = 21;

  private static final int LAYOUT_LAYOUTLOAD = 22;

  private static final int LAYOUT_LAYOUTPAGE3CARD = 23;

  private static final int LAYOUT_LAYOUTPERMISSIONTIP = 24;

  private static final int LAYOUT_LAYOUTTITLE = 25;

  /**
   * Keys are R.layout resource ids and values are the local indices above; the initial capacity of
   * 25 equals the number of entries put below. Adding a layout takes four matching edits: a new
   * constant, a put here, a switch case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dia_agree, LAYOUT_DIAAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dia_img_preview, LAYOUT_DIAIMGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dia_permission_explain, LAYOUT_DIAPERMISSIONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dia_tips, LAYOUT_DIATIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color_picker, LAYOUT_FRAGMENTCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layer_manager, LAYOUT_FRAGMENTLAYERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page1, LAYOUT_FRAGMENTPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page2, LAYOUT_FRAGMENTPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page3, LAYOUT_FRAGMENTPAGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pen_style_picker, LAYOUT_FRAGMENTPENSTYLEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collage, LAYOUT_ITEMCOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_image, LAYOUT_ITEMHISTORYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layer, LAYOUT_ITEMLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_func, LAYOUT_ITEMMYFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation, LAYOUT_ITEMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_navigation, LAYOUT_ITEMPAGENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paint_func, LAYOUT_ITEMPAINTFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pen, LAYOUT_ITEMPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pixel_art, LAYOUT_ITEMPIXELART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load, LAYOUT_LAYOUTLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_page3_card, LAYOUT_LAYOUTPAGE3CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_tip, LAYOUT_LAYOUTPERMISSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
  }

  /**
   * Resolves a single root view. For example, R.layout.item_pen looks up to index 20, the view's
   * tag must equal "layout/item_pen_0", and an ItemPenBindingImpl is returned. A null tag throws
   * RuntimeException, a wrong tag throws IllegalArgumentException, and an unknown layoutId returns
   * null without reading the tag at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids that are not in the table come back as 0, which skips the whole block and falls
    // through to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this mapper's own. A view of
      // another layout is never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREPORT: {
          // equals is called on the string literal, so a tag that is not a String, or is a String
          // of any other layout, simply fails the comparison and reaches the throw below instead
          // of a ClassCastException.
          if("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          // Both the check and this message include the received tag. A view inflated from a
          // different layout that was passed with this layoutId fails here rather than being bound
          // to the wrong fields.
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIAAGREE: {
          if("layout/dia_agree_0".equals(tag)) {
            return new DiaAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dia_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_DIAIMGPREVIEW: {
          if("layout/dia_img_preview_0".equals(tag)) {
            return new DiaImgPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dia_img_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIAPERMISSIONEXPLAIN: {
          if("layout/dia_permission_explain_0".equals(tag)) {
            return new DiaPermissionExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dia_permission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIATIPS: {
          if("layout/dia_tips_0".equals(tag)) {
            return new DiaTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dia_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORPICKER: {
          if("layout/fragment_color_picker_0".equals(tag)) {
            return new FragmentColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYERMANAGER: {
          if("layout/fragment_layer_manager_0".equals(tag)) {
            return new FragmentLayerManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layer_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE1: {
          if("layout/fragment_page1_0".equals(tag)) {
            return new FragmentPage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE2: {
          if("layout/fragment_page2_0".equals(tag)) {
            return new FragmentPage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE3: {
          if("layout/fragment_page3_0".equals(tag)) {
            return new FragmentPage3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENSTYLEPICKER: {
          if("layout/fragment_pen_style_picker_0".equals(tag)) {
            return new FragmentPenStylePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pen_style_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLAGE: {
          if("layout/item_collage_0".equals(tag)) {
            return new ItemCollageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYIMAGE: {
          if("layout/item_history_image_0".equals(tag)) {
            return new ItemHistoryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYER: {
          if("layout/item_layer_0".equals(tag)) {
            return new ItemLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYFUNC: {
          if("layout/item_my_func_0".equals(tag)) {
            return new ItemMyFuncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_func is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVIGATION: {
          if("layout/item_navigation_0".equals(tag)) {
            return new ItemNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGENAVIGATION: {
          if("layout/item_page_navigation_0".equals(tag)) {
            return new ItemPageNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_page_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAINTFUNC: {
          if("layout/item_paint_func_0".equals(tag)) {
            return new ItemPaintFuncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paint_func is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPEN: {
          if("layout/item_pen_0".equals(tag)) {
            return new ItemPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIXELART: {
          if("layout/item_pixel_art_0".equals(tag)) {
            return new ItemPixelArtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pixel_art is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOAD: {
          if("layout/layout_load_0".equals(tag)) {
            return new LayoutLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_load is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAGE3CARD: {
          if("layout/layout_page3_card_0".equals(tag)) {
            return new LayoutPage3CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_page3_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERMISSIONTIP: {
          if("layout/layout_permission_tip_0".equals(tag)) {
            return new LayoutPermissionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no entry in INTERNAL_LAYOUT_ID_LOOKUP. Each case in the
    // switch either returns or throws.
    return null;
  }

  /**
   * Array form for layouts whose root is several views. A null or empty array returns null before
   * any lookup. For a known layoutId, only views[0]'s tag is checked, and since the switch has no
   * cases, the call then returns null for every one of the 25 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null tag still throws here, even though the
      // method would otherwise return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to resource id. For example, "layout/dia_tips_0" gives
   * R.layout.dia_tips, while null or any unlisted string gives 0, the same "not found" value used
   * by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The null check below is needed so the conversion
    // to int does not throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 is registered, so 0 gives "_all" and every other id gives null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call containing exactly one mapper, the androidx base adapters
   * DataBinderMapperImpl, which is a different class from this one despite the shared simple name.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its table is built by Java class initialisation only on first
   * access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must be the exact tag strings compared in getDataBinder. Changing one without the other
   * breaks the round trip from tag to id to binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so an id
      // returned by getLayoutId is always one that getDataBinder handles.
      sKeys.put("layout/activity_report_0", com.example.projectcollection2.R.layout.activity_report);
      sKeys.put("layout/dia_agree_0", com.example.projectcollection2.R.layout.dia_agree);
      sKeys.put("layout/dia_img_preview_0", com.example.projectcollection2.R.layout.dia_img_preview);
      sKeys.put("layout/dia_permission_explain_0", com.example.projectcollection2.R.layout.dia_permission_explain);
      sKeys.put("layout/dia_tips_0", com.example.projectcollection2.R.layout.dia_tips);
      sKeys.put("layout/fragment_color_picker_0", com.example.projectcollection2.R.layout.fragment_color_picker);
      sKeys.put("layout/fragment_layer_manager_0", com.example.projectcollection2.R.layout.fragment_layer_manager);
      sKeys.put("layout/fragment_page1_0", com.example.projectcollection2.R.layout.fragment_page1);
      sKeys.put("layout/fragment_page2_0", com.example.projectcollection2.R.layout.fragment_page2);
      sKeys.put("layout/fragment_page3_0", com.example.projectcollection2.R.layout.fragment_page3);
      sKeys.put("layout/fragment_pen_style_picker_0", com.example.projectcollection2.R.layout.fragment_pen_style_picker);
      sKeys.put("layout/item_collage_0", com.example.projectcollection2.R.layout.item_collage);
      sKeys.put("layout/item_color_0", com.example.projectcollection2.R.layout.item_color);
      sKeys.put("layout/item_history_image_0", com.example.projectcollection2.R.layout.item_history_image);
      sKeys.put("layout/item_layer_0", com.example.projectcollection2.R.layout.item_layer);
      sKeys.put("layout/item_my_func_0", com.example.projectcollection2.R.layout.item_my_func);
      sKeys.put("layout/item_navigation_0", com.example.projectcollection2.R.layout.item_navigation);
      sKeys.put("layout/item_page_navigation_0", com.example.projectcollection2.R.layout.item_page_navigation);
      sKeys.put("layout/item_paint_func_0", com.example.projectcollection2.R.layout.item_paint_func);
      sKeys.put("layout/item_pen_0", com.example.projectcollection2.R.layout.item_pen);
      sKeys.put("layout/item_pixel_art_0", com.example.projectcollection2.R.layout.item_pixel_art);
      sKeys.put("layout/layout_load_0", com.example.projectcollection2.R.layout.layout_load);
      sKeys.put("layout/layout_page3_card_0", com.example.projectcollection2.R.layout.layout_page3_card);
      sKeys.put("layout/layout_permission_tip_0", com.example.projectcollection2.R.layout.layout_permission_tip);
      sKeys.put("layout/layout_title_0", com.example.projectcollection2.R.layout.layout_title);
    }
  }
}
