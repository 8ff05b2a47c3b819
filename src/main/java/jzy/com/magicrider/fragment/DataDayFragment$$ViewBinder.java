/*
 * Wires DataDayFragment's view fields to the views in its layout: bind looks up each id in source,
 * casts it to the field's type and assigns it, and unbind sets the same eleven fields back to
 * null. The ids match the @Bind annotations in DataDayFragment, and each quoted description names
 * the field in the error reported when a required view is absent.
 */
package jzy.com.magicrider.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.BrokenLine;
import jzy.com.magicrider.customview.calendarcard.CalendarCard;

public class DataDayFragment$$ViewBinder<T extends DataDayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; findRequiredView fails instead of returning null,
        // so each assigned field is non-null once bind returns.
        View view;
        view = finder.findRequiredView(source, R.id.jl, "field 'jl'");
        target.jl = finder.castView(view, R.id.jl, "field 'jl'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
        target.speed = finder.castView(view, R.id.speed, "field 'speed'");
        view = finder.findRequiredView(source, R.id.kcal, "field 'kcal'");
        target.kcal = finder.castView(view, R.id.kcal, "field 'kcal'");
        // Field and id names differ here, as for textDate and brokenLine, so renaming an id in the
        // layout must be matched in this binder and in the @Bind annotation.
        view = finder.findRequiredView(source, R.id.calendarCard1, "field 'calendarCard'");
        target.calendarCard = finder.castView(view, R.id.calendarCard1, "field 'calendarCard'");
        view = finder.findRequiredView(source, R.id.calendar_show, "field 'calendar_show'");
        target.calendar_show = finder.castView(view, R.id.calendar_show, "field 'calendar_show'");
        view = finder.findRequiredView(source, R.id.calendar_show_up, "field 'calendar_show_up'");
        target.calendar_show_up = finder.castView(view, R.id.calendar_show_up, "field 'calendar_show_up'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'textDate'");
        target.textDate = finder.castView(view, R.id.tv_date, "field 'textDate'");
        view = finder.findRequiredView(source, R.id.brokenline, "field 'brokenLine'");
        target.brokenLine = finder.castView(view, R.id.brokenline, "field 'brokenLine'");
        view = finder.findRequiredView(source, R.id.day_appraise_tv, "field 'day_appraise_tv'");
        target.day_appraise_tv = finder.castView(view, R.id.day_appraise_tv, "field 'day_appraise_tv'");
        view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
        target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    }

    /**
     * Sets the fields bind assigned back to null, releasing the fragment's references to the old
     * views.
     */
    @Override
    public void unbind(T target) {
        target.jl = null;
        target.time = null;
        target.speed = null;
        target.kcal = null;
        target.calendarCard = null;
        target.calendar_show = null;
        target.calendar_show_up = null;
        target.textDate = null;
        target.brokenLine = null;
        target.day_appraise_tv = null;
        target.rank = null;
    }
}
