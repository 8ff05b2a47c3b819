/*
 * Binds each view of a sport-square list row to its `ViewHolder` field by resource ID, and clears
 * those fields again. `bind` looks up every view through the ButterKnife `Finder` on the given
 * source and casts it to the field's declared type. `unbind` nulls the same eleven fields, so the
 * holder stops referencing the row's views.
 */
package jzy.com.magicrider.adapter;

import android.view.View;

import butterknife.ButterKnife;

import jzy.com.magicrider.R;

public class Adapter_HomeSportSquare$ViewHolder$$ViewBinder<T extends Adapter_HomeSportSquare.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds a required view, then casts it. The quoted text names the field
   * in the error ButterKnife raises when the view is absent, so a layout lacking any of these IDs
   * fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sport_download, "field 'download'");
    target.download = finder.castView(view, R.id.sport_download, "field 'download'");
    view = finder.findRequiredView(source, R.id.sport_nd, "field 'nd'");
    target.nd = finder.castView(view, R.id.sport_nd, "field 'nd'");
    view = finder.findRequiredView(source, R.id.sport_xx, "field 'xx'");
    target.xx = finder.castView(view, R.id.sport_xx, "field 'xx'");
    view = finder.findRequiredView(source, R.id.people_number, "field 'people_number'");
    target.people_number = finder.castView(view, R.id.people_number, "field 'people_number'");
    view = finder.findRequiredView(source, R.id.sport_map, "field 'sport_map'");
    target.sport_map = finder.castView(view, R.id.sport_map, "field 'sport_map'");
    view = finder.findRequiredView(source, R.id.sport_area, "field 'sport_area'");
    target.sport_area = finder.castView(view, R.id.sport_area, "field 'sport_area'");
    view = finder.findRequiredView(source, R.id.background_img, "field 'background_img'");
    target.background_img = finder.castView(view, R.id.background_img, "field 'background_img'");
    view = finder.findRequiredView(source, R.id.lock, "field 'lock'");
    target.lock = finder.castView(view, R.id.lock, "field 'lock'");
    view = finder.findRequiredView(source, R.id.percentage, "field 'percentage'");
    target.percentage = finder.castView(view, R.id.percentage, "field 'percentage'");
    // The resource IDs and field names differ here and at `down_status`. Both sides must be kept
    // in step with the `@Bind` annotations in `ViewHolder`.
    view = finder.findRequiredView(source, R.id.rl_home_item, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl_home_item, "field 'rl'");
    view = finder.findRequiredView(source, R.id.down_status, "field 'downSatus'");
    target.downSatus = finder.castView(view, R.id.down_status, "field 'downSatus'");
  }

  /**
   * Clears exactly the fields that `bind` sets. A field added to `bind` must also be nulled here,
   * or the holder keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.download = null;
    target.nd = null;
    target.xx = null;
    target.people_number = null;
    target.sport_map = null;
    target.sport_area = null;
    target.background_img = null;
    target.lock = null;
    target.percentage = null;
    target.rl = null;
    target.downSatus = null;
  }
}
