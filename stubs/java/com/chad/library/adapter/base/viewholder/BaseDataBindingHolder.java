package com.chad.library.adapter.base.viewholder;

import android.view.View;

/**
 * Stand-in for BRVAH's BaseDataBindingHolder: a row with the data binding of its layout. As the
 * data-binding library does, it finds the layout's binding class by the layout's name (the app's
 * bindings live in package databinding, e.g. item_sport_permission gives
 * databinding.ItemSportPermissionBinding) and makes it with its static bind(View).
 */
public class BaseDataBindingHolder<BD> extends BaseViewHolder {
    private final BD binding;

    /**
     * Takes the layout name as well, while BRVAH's holder takes only the view and binds it with
     * DataBindingUtil.bind.
     */
    @SuppressWarnings("unchecked")
    public BaseDataBindingHolder(View view, String layoutName) {
        super(view);
        StringBuilder name = new StringBuilder("databinding.");
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            binding = (BD) Class.forName(name + "Binding").getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding for layout " + layoutName, e);
        }
    }

    public BD getDataBinding() {
        return binding;
    }
}
