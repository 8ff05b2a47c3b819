package jzy.com.magicrider.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jzy.com.magicrider.R;

public class Adapter_HomeSportSquare$ViewHolder$$ViewBinder<T extends Adapter_HomeSportSquare.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sport_download, "field 'download'");
    target.download = (ProgressBar) finder.castView(view, R.id.sport_download, "field 'download'");
    view = (View) finder.findRequiredView(source, R.id.sport_nd, "field 'nd'");
    target.nd = (TextView) finder.castView(view, R.id.sport_nd, "field 'nd'");
    view = (View) finder.findRequiredView(source, R.id.sport_xx, "field 'xx'");
    target.xx = (RatingBar) finder.castView(view, R.id.sport_xx, "field 'xx'");
    view = (View) finder.findRequiredView(source, R.id.people_number, "field 'people_number'");
    target.people_number = (TextView) finder.castView(view, R.id.people_number, "field 'people_number'");
    view = (View) finder.findRequiredView(source, R.id.sport_map, "field 'sport_map'");
    target.sport_map = (TextView) finder.castView(view, R.id.sport_map, "field 'sport_map'");
    view = (View) finder.findRequiredView(source, R.id.sport_area, "field 'sport_area'");
    target.sport_area = (TextView) finder.castView(view, R.id.sport_area, "field 'sport_area'");
    view = (View) finder.findRequiredView(source, R.id.background_img, "field 'background_img'");
    target.background_img = (ImageView) finder.castView(view, R.id.background_img, "field 'background_img'");
    view = (View) finder.findRequiredView(source, R.id.lock, "field 'lock'");
    target.lock = (ImageView) finder.castView(view, R.id.lock, "field 'lock'");
    view = (View) finder.findRequiredView(source, R.id.percentage, "field 'percentage'");
    target.percentage = (TextView) finder.castView(view, R.id.percentage, "field 'percentage'");
    view = (View) finder.findRequiredView(source, R.id.rl_home_item, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl_home_item, "field 'rl'");
    view = (View) finder.findRequiredView(source, R.id.down_status, "field 'downSatus'");
    target.downSatus = (ImageView) finder.castView(view, R.id.down_status, "field 'downSatus'");
  }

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
