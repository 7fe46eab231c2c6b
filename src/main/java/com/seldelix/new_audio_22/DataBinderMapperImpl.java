/*
 * Maps this module's layout resources to their binding classes, so that a view inflated from one
 * of those layouts can be wrapped in the matching binding. A request goes from an R.layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that number then checks
 * the root view's tag before it builds the binding. Tag strings go the other way through
 * InnerLayoutIdLookup, and binding-variable ids become names through InnerBrLookup. Each lookup
 * table is static and is filled once, when its class is first used, and the mappers returned by
 * collectDependencies cover layouts from other modules.
 */
package com.seldelix.new_audio_22;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityCourseDetailBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityCreationMusicBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityGuitarCourseBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityGuitarMusicBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityLauncherBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityMainBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeCourseBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeCourseDetailBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeCourseTabBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeSoundEffectBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityTunerCourseBindingImpl;
import com.seldelix.new_audio_22.databinding.ActivityTunerCourseDetailBindingImpl;
import com.seldelix.new_audio_22.databinding.DialogEditBindingImpl;
import com.seldelix.new_audio_22.databinding.FraCourseDetailBindingImpl;
import com.seldelix.new_audio_22.databinding.FraMain01BindingImpl;
import com.seldelix.new_audio_22.databinding.FraMain02BindingImpl;
import com.seldelix.new_audio_22.databinding.FraMain03BindingImpl;
import com.seldelix.new_audio_22.databinding.FraMain04BindingImpl;
import com.seldelix.new_audio_22.databinding.FraMainMyBindingImpl;
import com.seldelix.new_audio_22.databinding.FraTunerBassGuitarBindingImpl;
import com.seldelix.new_audio_22.databinding.FraTunerGuitarBindingImpl;
import com.seldelix.new_audio_22.databinding.FraTunerUkuleleBindingImpl;
import com.seldelix.new_audio_22.databinding.FraTunerViolinBindingImpl;
import com.seldelix.new_audio_22.databinding.ItemChordListBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutChordMusicItemBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutCourseItemBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutDeleteBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutGuitarEmulatorMoreBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutInstrumentDetailItemBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutInstrumentDetailListBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutInstrumentListBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutMusicMoreBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutSoundEffectBindingImpl;
import com.seldelix.new_audio_22.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For a layout it does not know, the mapper returns null or 0 rather than raising an error. It
 * throws only when a known layout arrives with a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 34 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any value
   * above 0 as a hit.
   */
  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCREATIONMUSIC = 2;

  private static final int LAYOUT_ACTIVITYGUITARCOURSE = 3;

  private static final int LAYOUT_ACTIVITYGUITARMUSIC = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMETRONOMECOURSE = 7;

  private static final int LAYOUT_ACTIVITYMETRONOMECOURSEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYMETRONOMECOURSETAB = 9;

  private static final int LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT = 10;

  /**
   * Each constant must appear both in the static block below and as a case label in getDataBinder.
   * A constant missing from the block never reaches its case, and one missing from the switch
   * falls through to null.
   */
  private static final int LAYOUT_ACTIVITYTUNERCOURSE = 11;

  private static final int LAYOUT_ACTIVITYTUNERCOURSEDETAIL = 12;

  private static final int LAYOUT_DIALOGEDIT = 13;

  private static final int LAYOUT_FRACOURSEDETAIL = 14;

  private static final int LAYOUT_FRAMAIN01 = 15;

  private static final int LAYOUT_FRAMAIN02 = 16;

  private static final int LAYOUT_FRAMAIN03 = 17;

  private static final int LAYOUT_FRAMAIN04 = 18;

  private static final int LAYOUT_FRAMAINMY = 19;

  private static final int LAYOUT_FRATUNERBASSGUITAR = 20;

  private static final int LAYOUT_FRATUNERGUITAR = 21;

  private static final int LAYOUT_FRATUNERUKULELE = 22;

  private static final int LAYOUT_FRATUNERVIOLIN = 23;

  private static final int LAYOUT_ITEMCHORDLIST = 24;

  private static final int LAYOUT_LAYOUTCHORDMUSICITEM = 25;

  private static final int LAYOUT_LAYOUTCOURSEITEM = 26;

  private static final int LAYOUT_LAYOUTDELETE = 27;

  private static final int LAYOUT_LAYOUTGUITAREMULATORMORE = 28;

  private static final int LAYOUT_LAYOUTINSTRUMENTDETAILITEM = 29;

  private static final int LAYOUT_LAYOUTINSTRUMENTDETAILLIST = 30;

  private static final int LAYOUT_LAYOUTINSTRUMENTLIST = 31;

  private static final int LAYOUT_LAYOUTMUSICMORE = 32;

  private static final int LAYOUT_LAYOUTSOUNDEFFECT = 33;

  /**
   * This is the highest local number, and it equals the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTTITLE = 34;

  /**
   * The table is keyed by the real R.layout id, which can be any int, so a sparse array is used
   * instead of an array indexed by id. The capacity of 34 matches the number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // This block runs once, when the outer class loads. A new layout in this module needs four
    // matching pieces under the same layout name: a put here, a constant above, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creation_music, LAYOUT_ACTIVITYCREATIONMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guitar_course, LAYOUT_ACTIVITYGUITARCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guitar_music, LAYOUT_ACTIVITYGUITARMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metronome_course, LAYOUT_ACTIVITYMETRONOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metronome_course_detail, LAYOUT_ACTIVITYMETRONOMECOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metronome_course_tab, LAYOUT_ACTIVITYMETRONOMECOURSETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metronome_sound_effect, LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tuner_course, LAYOUT_ACTIVITYTUNERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tuner_course_detail, LAYOUT_ACTIVITYTUNERCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_course_detail, LAYOUT_FRACOURSEDETAIL);
    // For example, R.layout.fra_main_01 is stored under 15, so a later lookup of that id yields
    // LAYOUT_FRAMAIN01 and selects the case with that label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_01, LAYOUT_FRAMAIN01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_02, LAYOUT_FRAMAIN02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_03, LAYOUT_FRAMAIN03);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_04, LAYOUT_FRAMAIN04);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tuner_bass_guitar, LAYOUT_FRATUNERBASSGUITAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tuner_guitar, LAYOUT_FRATUNERGUITAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tuner_ukulele, LAYOUT_FRATUNERUKULELE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tuner_violin, LAYOUT_FRATUNERVIOLIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chord_list, LAYOUT_ITEMCHORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chord_music_item, LAYOUT_LAYOUTCHORDMUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_item, LAYOUT_LAYOUTCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delete, LAYOUT_LAYOUTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guitar_emulator_more, LAYOUT_LAYOUTGUITAREMULATORMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instrument_detail_item, LAYOUT_LAYOUTINSTRUMENTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instrument_detail_list, LAYOUT_LAYOUTINSTRUMENTDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instrument_list, LAYOUT_LAYOUTINSTRUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_music_more, LAYOUT_LAYOUTMUSICMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sound_effect, LAYOUT_LAYOUTSOUNDEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
  }

  /**
   * Supplies the mappers for layouts and binding ids defined outside this module, and the initial
   * capacity of 4 equals the number of mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base adapters mapper from the data binding library comes first, followed by three
    // mappers from the packages the app depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.guitar.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not a key here, so get returns 0 and the method goes
    // straight to the null at the end without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag is treated as an error and not as a miss, so the method
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts a single tag, which is the layout path with _0 appended. For example,
      // R.layout.dialog_edit maps to 13, the tag must be "layout/dialog_edit_0", and a
      // DialogEditBindingImpl wrapping the view is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEDETAIL: {
          // The literal is the receiver of equals, so a tag that is not a String, or one naming
          // another layout, fails the match without a cast error.
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new ActivityCourseDetailBindingImpl(component, view);
          }
          // A wrong tag never produces a binding, and the message includes the received tag so
          // that a view not matching the requested layout id can be traced.
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATIONMUSIC: {
          if ("layout/activity_creation_music_0".equals(tag)) {
            return new ActivityCreationMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creation_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUITARCOURSE: {
          if ("layout/activity_guitar_course_0".equals(tag)) {
            return new ActivityGuitarCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guitar_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUITARMUSIC: {
          if ("layout/activity_guitar_music_0".equals(tag)) {
            return new ActivityGuitarMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guitar_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRONOMECOURSE: {
          if ("layout/activity_metronome_course_0".equals(tag)) {
            return new ActivityMetronomeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metronome_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRONOMECOURSEDETAIL: {
          if ("layout/activity_metronome_course_detail_0".equals(tag)) {
            return new ActivityMetronomeCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metronome_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRONOMECOURSETAB: {
          if ("layout/activity_metronome_course_tab_0".equals(tag)) {
            return new ActivityMetronomeCourseTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metronome_course_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT: {
          if ("layout/activity_metronome_sound_effect_0".equals(tag)) {
            return new ActivityMetronomeSoundEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metronome_sound_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUNERCOURSE: {
          if ("layout/activity_tuner_course_0".equals(tag)) {
            return new ActivityTunerCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tuner_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUNERCOURSEDETAIL: {
          if ("layout/activity_tuner_course_detail_0".equals(tag)) {
            return new ActivityTunerCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tuner_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDIT: {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new DialogEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOURSEDETAIL: {
          if ("layout/fra_course_detail_0".equals(tag)) {
            return new FraCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_course_detail is invalid. Received: " + tag);
        }
        // The four numbered main fragment layouts use the same exact check; fra_main_03, for
        // instance, needs the tag "layout/fra_main_03_0" and nothing looser.
        case  LAYOUT_FRAMAIN01: {
          if ("layout/fra_main_01_0".equals(tag)) {
            return new FraMain01BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_01 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN02: {
          if ("layout/fra_main_02_0".equals(tag)) {
            return new FraMain02BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_02 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN03: {
          if ("layout/fra_main_03_0".equals(tag)) {
            return new FraMain03BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_03 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN04: {
          if ("layout/fra_main_04_0".equals(tag)) {
            return new FraMain04BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_04 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATUNERBASSGUITAR: {
          if ("layout/fra_tuner_bass_guitar_0".equals(tag)) {
            return new FraTunerBassGuitarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tuner_bass_guitar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATUNERGUITAR: {
          if ("layout/fra_tuner_guitar_0".equals(tag)) {
            return new FraTunerGuitarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tuner_guitar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATUNERUKULELE: {
          if ("layout/fra_tuner_ukulele_0".equals(tag)) {
            return new FraTunerUkuleleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tuner_ukulele is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATUNERVIOLIN: {
          if ("layout/fra_tuner_violin_0".equals(tag)) {
            return new FraTunerViolinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tuner_violin is invalid. Received: " + tag);
        }
        // Item and row layouts follow the same pattern. A tag that belongs to another layout, such
        // as a list tag given with an item id, still throws here.
        case  LAYOUT_ITEMCHORDLIST: {
          if ("layout/item_chord_list_0".equals(tag)) {
            return new ItemChordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chord_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHORDMUSICITEM: {
          if ("layout/layout_chord_music_item_0".equals(tag)) {
            return new LayoutChordMusicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chord_music_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOURSEITEM: {
          if ("layout/layout_course_item_0".equals(tag)) {
            return new LayoutCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELETE: {
          if ("layout/layout_delete_0".equals(tag)) {
            return new LayoutDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUITAREMULATORMORE: {
          if ("layout/layout_guitar_emulator_more_0".equals(tag)) {
            return new LayoutGuitarEmulatorMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_guitar_emulator_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTRUMENTDETAILITEM: {
          if ("layout/layout_instrument_detail_item_0".equals(tag)) {
            return new LayoutInstrumentDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_instrument_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTRUMENTDETAILLIST: {
          if ("layout/layout_instrument_detail_list_0".equals(tag)) {
            return new LayoutInstrumentDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_instrument_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTRUMENTLIST: {
          if ("layout/layout_instrument_list_0".equals(tag)) {
            return new LayoutInstrumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_instrument_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUSICMORE: {
          if ("layout/layout_music_more_0".equals(tag)) {
            return new LayoutMusicMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOUNDEFFECT: {
          if ("layout/layout_sound_effect_0".equals(tag)) {
            return new LayoutSoundEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sound_effect is invalid. Received: " + tag);
        }
        // Last case. A layout added later needs its own case in this same form, or its views fall
        // through to null.
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no local number, because every case either returns or
    // throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Turns a tag such as "layout/layout_title_0" into R.layout.layout_title. A null tag, or any
   * string that is not a key of InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking null first returns 0 without touching InnerLayoutIdLookup.sKeys, so the holder
    // class is not initialised for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers and returns null for a missing key, so unboxing without this
    // check would throw a NullPointerException. The null is turned into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Form used when the binding's root consists of several views. It checks the first view's tag,
   * but no layout here has a case for this form, so the result is null whenever no exception is
   * thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read, so the method returns null before views[0]
    // could throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view form, a layout id from another module gives 0 here and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags on the other views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Any id other than 0 to 4 gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A holder class, so the name table is built on the first convertBrIdToString call and not when
   * the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is the "_all" entry and ids 1 to 4 are variable names. The names are stored exactly
      // as written, so ids 1 and 2 are distinct names that differ only in letter case.
      sKeys.put(0, "_all");
      sKeys.put(1, "onCLickListener");
      sKeys.put(2, "onClickListener");
      sKeys.put(3, "titleRight");
      sKeys.put(4, "titleStr");
    }
  }

  /**
   * Maps each accepted tag string to its R.layout id, the reverse direction of the tag checks in
   * getDataBinder. It is built on the first getLayoutId call that passes a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 34 matches the number of entries. Each key must be the same string that
     * getDataBinder compares against, or getLayoutId and getDataBinder would disagree about a
     * layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // For example, "layout/activity_course_detail_0" yields R.layout.activity_course_detail.
      // Passing that id back to getDataBinder with a view tagged with the same string returns an
      // ActivityCourseDetailBindingImpl.
      sKeys.put("layout/activity_course_detail_0", R.layout.activity_course_detail);
      sKeys.put("layout/activity_creation_music_0", R.layout.activity_creation_music);
      sKeys.put("layout/activity_guitar_course_0", R.layout.activity_guitar_course);
      sKeys.put("layout/activity_guitar_music_0", R.layout.activity_guitar_music);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_metronome_course_0", R.layout.activity_metronome_course);
      sKeys.put("layout/activity_metronome_course_detail_0", R.layout.activity_metronome_course_detail);
      sKeys.put("layout/activity_metronome_course_tab_0", R.layout.activity_metronome_course_tab);
      sKeys.put("layout/activity_metronome_sound_effect_0", R.layout.activity_metronome_sound_effect);
      sKeys.put("layout/activity_tuner_course_0", R.layout.activity_tuner_course);
      sKeys.put("layout/activity_tuner_course_detail_0", R.layout.activity_tuner_course_detail);
      sKeys.put("layout/dialog_edit_0", R.layout.dialog_edit);
      sKeys.put("layout/fra_course_detail_0", R.layout.fra_course_detail);
      sKeys.put("layout/fra_main_01_0", R.layout.fra_main_01);
      sKeys.put("layout/fra_main_02_0", R.layout.fra_main_02);
      sKeys.put("layout/fra_main_03_0", R.layout.fra_main_03);
      sKeys.put("layout/fra_main_04_0", R.layout.fra_main_04);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_tuner_bass_guitar_0", R.layout.fra_tuner_bass_guitar);
      sKeys.put("layout/fra_tuner_guitar_0", R.layout.fra_tuner_guitar);
      sKeys.put("layout/fra_tuner_ukulele_0", R.layout.fra_tuner_ukulele);
      sKeys.put("layout/fra_tuner_violin_0", R.layout.fra_tuner_violin);
      sKeys.put("layout/item_chord_list_0", R.layout.item_chord_list);
      sKeys.put("layout/layout_chord_music_item_0", R.layout.layout_chord_music_item);
      sKeys.put("layout/layout_course_item_0", R.layout.layout_course_item);
      sKeys.put("layout/layout_delete_0", R.layout.layout_delete);
      sKeys.put("layout/layout_guitar_emulator_more_0", R.layout.layout_guitar_emulator_more);
      sKeys.put("layout/layout_instrument_detail_item_0", R.layout.layout_instrument_detail_item);
      sKeys.put("layout/layout_instrument_detail_list_0", R.layout.layout_instrument_detail_list);
      sKeys.put("layout/layout_instrument_list_0", R.layout.layout_instrument_list);
      sKeys.put("layout/layout_music_more_0", R.layout.layout_music_more);
      sKeys.put("layout/layout_sound_effect_0", R.layout.layout_sound_effect);
      // Last entry. Together with the 33 above it gives one key for each local number from 1 to
      // 34.
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
    }
  }
}
