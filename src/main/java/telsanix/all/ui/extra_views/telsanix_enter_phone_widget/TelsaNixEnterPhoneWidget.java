/*
 * A phone-entry view with a country picker: tapping the root row opens a popup list of countries
 * from the data source, and choosing one calls selectCountry. selectCountry loads the flag, shows
 * the name, builds a mask watcher from the country's mask entries and attaches it in place of any
 * earlier one, then clears the field. setPhoneNumber instead drops the mask, writes the number
 * raw, and leaves a one-shot listener that restores the mask on the next edit. A second watcher
 * attached in the constructor tells the delegate after each edit whether the text length matches
 * the selected country's mask length.
 */
package telsanix.all.ui.extra_views.telsanix_enter_phone_widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import unnamed.CommonUtils;
import unnamed.Country;
import unnamed.CountryDataSource;
import unnamed.DimensionUtils;
import unnamed.LayoutUtils;
import unnamed.MaskTextWatcher;
import unnamed.PhoneCodeDismissAction;
import unnamed.PhoneMask;
import unnamed.PhoneMaskSet;
import unnamed.PhoneMaskWatcher;
import unnamed.PhoneMasks;
import unnamed.StateListener;
import unnamed.ViewIds;

import telsanix.liner.R;

public final class TelsaNixEnterPhoneWidget extends FrameLayout {
   /**
    * Set by selectCountry; null until then, and both text watchers do nothing useful while it is
    * null.
    */
   public Country selectedCountry;
   public CountryDataSource dataSource;
   public StateListener delegate;
   public ImageView flagIcon;
   public TextView countryCodeView;
   public EditText phoneInput;
   /**
    * The mask watcher attached to phoneInput, or one detached by setPhoneNumber; at most one is
    * attached at a time because every new one replaces the previous.
    */
   public PhoneMaskWatcher phoneMaskWatcher;
   /** The listener that setPhoneNumber leaves for the next edit; selectCountry removes it. */
   public TextWatcher pendingMaskReset;
   public View rootView;
   /**
    * Starts as an empty list and is only replaced by updateCountries; the popup reads it when it
    * opens.
    */
   public List<Country> countries;

   public final CountryDataSource getDataSource() {
      return this.dataSource;
   }

   public final void setDataSource(CountryDataSource source) {
      this.dataSource = source;
      // Reloads the country list at once, so a popup opened afterwards shows the new source's
      // countries.
      this.updateCountries();
   }

   public final StateListener getDelegate() {
      return this.delegate;
   }

   public final void setDelegate(StateListener listener) {
      this.delegate = listener;
   }

   /**
    * Returns the field's text as shown, mask formatting included, and an empty string when the
    * field or its text is missing.
    */
   public final String getPhoneNumber() {
      EditText input = this.phoneInput;
      Editable text = input != null ? input.getText() : null;
      String number = text != null ? text.toString() : null;
      String result = number;
      if (number == null) {
         result = "";
      }

      return result;
   }

   /**
    * Detaches the current mask first so the given number is written without being reformatted.
    */
   public final void setPhoneNumber(String number) {
      MaskTextWatcher watcher = (MaskTextWatcher)this.phoneMaskWatcher;
      if (watcher != null) {
         TextView attached = watcher.attachedView;
         if (attached != null) {
            attached.removeTextChangedListener((TextWatcher)watcher);
            watcher.attachedView = null;
         }
      }

      EditText input = this.phoneInput;
      if (input != null) {
         // The text is set before the listener below is added, so setting it does not trigger that
         // listener.
         input.setText(number);
      }

      input = this.phoneInput;
      if (input != null) {
         // On the next edit, re-applies the selected country's mask and clears the field.
         input.addTextChangedListener(this.pendingMaskReset = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
               TelsaNixEnterPhoneWidget widget = TelsaNixEnterPhoneWidget.this;
               Country country = widget.selectedCountry;
               if (country != null) {
                  PhoneMask[] masks = TelsaNixEnterPhoneWidget.this.buildMasks(country.masks);
                  PhoneMaskSet maskSet = PhoneMaskSet.of(masks);
                  widget = TelsaNixEnterPhoneWidget.this;
                  // Replaces the detached watcher with a fresh one for the same country, so the
                  // restored mask starts with no state from before.
                  widget.phoneMaskWatcher = new PhoneMaskWatcher(maskSet);
                  widget = TelsaNixEnterPhoneWidget.this;
                  MaskTextWatcher newWatcher = widget.phoneMaskWatcher;
                  if (newWatcher != null) {
                     newWatcher.attachTo(widget.phoneInput);
                  }

                  EditText field = TelsaNixEnterPhoneWidget.this.phoneInput;
                  if (field != null) {
                     // Removing itself makes this a one-shot listener; it is taken off before
                     // setText("") below, so clearing the field does not run it again.
                     field.removeTextChangedListener(this);
                  }
                  field = TelsaNixEnterPhoneWidget.this.phoneInput;
                  if (field != null) {
                     // Clearing also runs the delegate's watcher, which reports false unless the
                     // country has no mask entries.
                     field.setText("");
                  }
               }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
         });
      }

   }

   public final void updateCountries() {
      // A null source or a null list both leave countries as an empty list, so the popup then
      // shows no rows.
      CountryDataSource source = this.dataSource;
      List<Country> list = source != null ? source.getCountries() : null;
      if (list != null) {
         this.countries = list;
      } else {
         this.countries = CollectionsKt.emptyList();
      }
   }

   // Turns each mask entry into a phone mask slot.
   public final PhoneMask[] buildMasks(List<Country.Mask> masks) {
      // The result has one slot per entry and keeps their order.
      int size = masks.size();
      PhoneMask[] result = new PhoneMask[size];

      for (int index = 0; index < size; ++index) {
         Country.Mask mask = masks.get(index);
         // An id of -1 marks a slot with no fixed symbol; any other id uses the entry's symbol.
         // For example, three entries whose middle one has id -1 give a symbol slot, an empty slot
         // and a symbol slot.
         if (mask.id == -1) {
            result[index] = (PhoneMask)PhoneMasks.empty();
         } else {
            result[index] = PhoneMasks.symbol(masks.get(index).symbol);
         }
      }

      return result;
   }

   public final void selectCountry(Country selectCountry) {
      // The country is stored even when the views are missing, so the watchers still use it.
      this.selectedCountry = selectCountry;
      ImageView flag = this.flagIcon;
      if (flag != null) {
         EditText input = this.phoneInput;
         if (input != null) {
            // Both views must exist; if either lookup in the constructor failed, nothing on screen
            // changes.
            Glide.with(this.getContext()).load(selectCountry.flagUrl).into(flag);
            TextView countryView = this.countryCodeView;
            if (countryView != null) {
               // Shows the country's name, not its code.
               countryView.setText(selectCountry.name);
            }

            MaskTextWatcher watcher = (MaskTextWatcher)this.phoneMaskWatcher;
            if (watcher != null) {
               TextView attached = watcher.attachedView;
               if (attached != null) {
                  attached.removeTextChangedListener((TextWatcher)watcher);
                  watcher.attachedView = null;
               }
            }
            // The mask and the cleared field below are what a pending listener of setPhoneNumber
            // would set, so it goes before it can attach a second mask.
            if (this.pendingMaskReset != null) {
               input.removeTextChangedListener(this.pendingMaskReset);
               this.pendingMaskReset = null;
            }

            PhoneMask[] masks = this.buildMasks(selectCountry.masks);
            PhoneMaskSet maskSet = PhoneMaskSet.of(masks);
            // A new watcher is built on each selection, so the old country's mask state is never
            // reused.
            this.phoneMaskWatcher = new PhoneMaskWatcher(maskSet);
            this.phoneMaskWatcher.attachTo((TextView)input);

            // Clearing runs the new mask watcher and the delegate's watcher; with, say, ten mask
            // entries the delegate then hears false because the empty field's length is 0.
            input.setText("");
         }
      }

   }

   public TelsaNixEnterPhoneWidget(Context c, AttributeSet attrsSet) {
      super(c, attrsSet);
      // Set before inflating so the list is never null, even if the popup opens before a data
      // source is given.
      this.countries = CollectionsKt.emptyList();
      // With the widget as root the layout is attached to it and the widget itself is returned, so
      // the lookups below search its children.
      View view = View.inflate(this.getContext(), R.layout.telsanix_enter_phone_widget, this);
      if (view != null) {
         this.flagIcon = (ImageView)view.findViewById(R.id.uepw_icon);
         this.countryCodeView = (TextView)view.findViewById(R.id.uepw_selected_country);
         this.phoneInput = (EditText)view.findViewById(R.id.uepw_phone_number_text_field);
         this.rootView = view.findViewById(R.id.uepw_root);
         View root = this.rootView;
         if (root != null) {
            // Opens a drop-down list of the available countries.
            root.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                  TelsaNixEnterPhoneWidget widget = TelsaNixEnterPhoneWidget.this;
                  View anchor = widget.rootView;
                  if (anchor != null) {
                     // Each click builds a new popup with a list made from the countries at that
                     // moment.
                     PopupWindow popupWindow = new PopupWindow(widget.getContext());
                     Context context = widget.getContext();
                     Resources resources = context.getResources();
                     int width = resources.getDisplayMetrics().widthPixels;
                     context = widget.getContext();
                     // Width is the screen width less a margin of 24 converted by
                     // LayoutUtils.toPx; for example, a 1080-pixel screen with a converted margin
                     // of 72 gives a 1008-pixel popup.
                     popupWindow.setWidth(width - (int) LayoutUtils.toPx(context, "context", 24, context));
                     RecyclerView recycler = new RecyclerView(widget.getContext(), null);
                     // 2 is OVER_SCROLL_NEVER, so the list shows no overscroll glow.
                     recycler.setOverScrollMode(2);
                     // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list fills the popup's
                     // width and is only as tall as its rows.
                     recycler.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                     recycler.setLayoutManager(new LinearLayoutManager(widget.getContext()));
                     Context decorationContext = widget.getContext();
                     // 1 is VERTICAL, which draws a divider between rows of the vertical list.
                     recycler.addItemDecoration(new DividerItemDecoration(decorationContext, 1));
                     // The adapter receives the list itself, so a later updateCountries does not
                     // change a popup that is already open.
                     PhoneMaskAdapter adapter = new PhoneMaskAdapter(widget.countries, new PhoneCodeDismissAction(popupWindow, widget));
                     recycler.setAdapter(adapter);
                     popupWindow.setContentView(recycler);
                     // setElevation exists only from API 21, so older devices show the popup
                     // without a shadow.
                     if (Build.VERSION.SDK_INT >= 21) {
                        Context elevationContext = widget.getContext();
                        popupWindow.setElevation(DimensionUtils.dpToPx(elevationContext, 4));
                     }

                     Context colorContext = widget.getContext();
                     int color = CommonUtils.getColor(colorContext, R.color.colorAlmostWhite);
                     popupWindow.setBackgroundDrawable(new ColorDrawable(color));
                     // Together with the background drawable set above, this lets a tap outside
                     // the popup dismiss it.
                     popupWindow.setOutsideTouchable(true);
                     popupWindow.showAsDropDown(anchor);
                  }

               }
            });
         }

         EditText input = this.phoneInput;
         if (input != null) {
            // Tells the delegate whether the entered number fills the selected country's mask.
            input.addTextChangedListener(new TextWatcher() {
               @Override
               public void afterTextChanged(Editable editable) {
                  // A null Editable reports nothing, so the delegate only hears about real edits.
                  if (editable != null) {
                     TelsaNixEnterPhoneWidget widget = TelsaNixEnterPhoneWidget.this;
                     Country country = widget.selectedCountry;
                     StateListener listener = widget.getDelegate();
                     if (listener != null) {
                        boolean complete = false;
                        if (country != null) {
                           // Compares the number of mask entries with the field's length,
                           // formatting characters included; with 12 entries, 12 characters report
                           // true and 11 report false. Without a selected country the report is
                           // always false.
                           int size = country.masks.size();
                           EditText field = TelsaNixEnterPhoneWidget.this.phoneInput;
                           if (field != null && size == field.length()) {
                              complete = true;
                           } else {
                              complete = false;
                           }
                        }

                        listener.onStateChanged(complete);
                     }

                  }
               }

               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }
            });
         }
      }
   }

   /**
    * Lists countries with their flag, leading code and name, and passes the tapped row's position
    * to itemClickListener.
    */
   public static final class PhoneMaskAdapter extends RecyclerView.Adapter {
      public final Function1<Integer, Unit> itemClickListener;
      public final List<Country> items;

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         PhoneMaskViewHolder maskHolder = (PhoneMaskViewHolder)holder;
         Country country = this.items.get(position);
         Glide.with(CommonUtils.contextOf(maskHolder)).load(country.flagUrl).into(maskHolder.iconView);
         // Shows the mask's leading symbols, up to the first formatting or placeholder character.
         StringBuilder code = new StringBuilder();
         for (Country.Mask mask : country.masks) {
            char symbol = mask.symbol;
            if (symbol == '(' || symbol == ')' || symbol == ' ' || symbol == 'd' || symbol == '-') {
               break;
            }
            // With mask symbols '+', '7', ' ', '(' the loop stops at the space and shows "+7"; a
            // mask that starts with a stop character shows an empty code.
            code.append(symbol);
         }

         maskHolder.maskView.setText(code);
         maskHolder.titleView.setText(this.items.get(position).name);
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutUtils.inflate(parent, R.layout.view_phone_mask, parent, false,
                 "LayoutInflater.from(pare\u2026hone_mask, parent, false)");
         // Each holder gets the adapter's listener, so every row reports clicks to the same
         // callback.
         return new PhoneMaskViewHolder(view, this.itemClickListener);
      }

      public PhoneMaskAdapter(List<Country> list, Function1<? super Integer, Unit> clickListener) {
         super();
         this.items = list;
         this.itemClickListener = (Function1<Integer, Unit>)clickListener;
      }

      public final class PhoneMaskViewHolder extends RecyclerView.ViewHolder {
         public final Function1<Integer, Unit> clickListener;
         public final TextView titleView;
         public final TextView maskView;
         public final ImageView iconView;

         public PhoneMaskViewHolder(View v, Function1<? super Integer, Unit> clickListener) {
            super(v);
            this.clickListener = (Function1<Integer, Unit>)clickListener;
            v.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  PhoneMaskViewHolder holder = PhoneMaskViewHolder.this;
                  // Reports the holder's current adapter position, which is the row's index in
                  // items.
                  holder.clickListener.invoke(holder.getAdapterPosition());
               }
            });
            TextView title = (TextView)v.findViewById(ViewIds.phone_mask_title);
            this.titleView = title;
            TextView mask = (TextView)v.findViewById(ViewIds.phone_mask_mask);
            this.maskView = mask;
            AppCompatImageView icon = (AppCompatImageView)v.findViewById(ViewIds.phone_mask_icon);
            this.iconView = icon;
         }
      }
   }
}
