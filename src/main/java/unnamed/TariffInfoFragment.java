/*
 * Shows expanded details for one tariff: name, description and icon from selectedTariff, a price
 * line built from the activity-scoped order view model, a close button, and top and bottom
 * gradients that fade as the content scrolls. onCreateView must run first, because it injects
 * prefManager and carClassesInteractor, binds the shared view model and reads the currency symbol
 * that formatPrice appends. onViewCreated then fills the views and registers two LiveData
 * observers, and each of them repaints the price only while the repository's current car class id
 * equals selectedTariffId. All view lookups go through findCachedView, whose cache onDestroyView
 * empties.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import telsanix.all.TelsaNixApplication;

public final class TariffInfoFragment extends Fragment {

  /**
   * Fetched from the host activity's ViewModelProviders scope, so this fragment sees the same
   * order and price state as the activity's other screens; if there is no activity it stays null
   * and onViewCreated throws.
   */
  public CurrentOrderViewModel currentOrderViewModel;
  /**
   * -1 means no tariff chosen; price updates happen only when the current car class id equals this
   * value, which this class never assigns itself.
   */
  public int selectedTariffId = -1;
  /**
   * When null, the name, description and icon views are given null.
   */
  public CarClassData selectedTariff;
  /**
   * Read from preferences in onCreateView and appended to every string formatPrice returns; stays
   * empty until then.
   */
  public String currencySymbol = "";
  /**
   * Lookup cache keyed by view id; created lazily in findCachedView and cleared in onDestroyView
   * so views from a destroyed layout are not handed back.
   */
  public SparseArray _$_findViewCache;

  /**
   * Must be set before the close button is tapped, otherwise the click throws an
   * uninitialized-property exception.
   */
  public Function0<Unit> closeClickListener;
  public SharedPrefManager prefManager;
  public CurrentOrderRepository carClassesInteractor;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }
    // Injection has to precede the prefManager read below; otherwise that field is still null and
    // the method throws.
    TelsaNixApplication.getDelegate().getAppComponent().inject(this);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ViewModel viewModel = ViewModelProviders.of(activity).get(CurrentOrderViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(it\u2026derViewModel::class.java]");
      currentOrderViewModel = (CurrentOrderViewModel) viewModel;
    }
    SharedPrefManager prefManager = this.prefManager;
    if (prefManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefManager");
      throw null;
    }
    currencySymbol = prefManager.getCurrencyUnicode();
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(telsanix.liner.R.layout.pager_fragment_expanded_tariff_info, container, false);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    SparseArray findViewCache = this._$_findViewCache;
    if (findViewCache != null) {
      findViewCache.clear();
    }
  }

  /**
   * Populates the views from selectedTariff, wires scroll fading, subscribes to order and price
   * updates and sets up the close button; throws if currentOrderViewModel was never bound.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }
    TextView textView = (TextView) findCachedView(ViewIds.expanded_tariff_tariff_name);
    Intrinsics.checkExpressionValueIsNotNull(textView, "expanded_tariff_tariff_name");
    CarClassData carClassData = selectedTariff;
    textView.setText(carClassData != null ? carClassData.name : null);
    TextView textView2 = (TextView) findCachedView(ViewIds.expanded_tariff_tariff_description);
    Intrinsics.checkExpressionValueIsNotNull(textView2, "expanded_tariff_tariff_description");
    CarClassData carClassData2 = selectedTariff;
    textView2.setText(carClassData2 != null ? carClassData2.description : null);
    NestedScrollView nestedScrollView =
        (NestedScrollView) findCachedView(ViewIds.expanded_tariff_nested_scroll_view);
    // Adapts nestedScrollHandling2 to a five-argument Kotlin function with this fragment as
    // receiver; invoke unboxes the four scroll coordinates and returns Unit so
    // NestedScrollChangeListener can call it.
    final class NestedScrollFunction extends FunctionReference
        implements Function5 {
      @Override public Object invoke(Object o, Object o2, Object o3, Object o4, Object o5) {
        NestedScrollView p1 = (NestedScrollView) o;
        int n2 = ((Number) o2).intValue();
        int n3 = ((Number) o3).intValue();
        int n4 = ((Number) o4).intValue();
        int n5 = ((Number) o5).intValue();
        TariffInfoFragment.nestedScrollHandling2((TariffInfoFragment) receiver, p1, n2, n3, n4, n5);
        Unit i = Unit.INSTANCE;
        return i;
      }

      public NestedScrollFunction(TariffInfoFragment p1) {
        super(5, p1);
      }

      @Override
      public final String getName() {
        return "nestedScrollHandling";
      }

      @Override
      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TariffInfoFragment.class);
      }

      @Override
      public final String getSignature() {
        return "nestedScrollHandling(Landroidx/core/widget/NestedScrollView;IIII)V";
      }
    }
    NestedScrollFunction kFunction = new NestedScrollFunction(this);
    nestedScrollView.setOnScrollChangeListener(new NestedScrollChangeListener(kFunction));
    NestedScrollView nestedScrollView2 =
        (NestedScrollView) findCachedView(ViewIds.expanded_tariff_nested_scroll_view);
    // Initial gradient state: if the last child's bottom is above the viewport height there is
    // nothing to scroll, so the bottom gradient is hidden. Example: child bottom 400, height 600
    // gives 400 < 600, alpha 0.
    View child = null;
    if (nestedScrollView2 != null) {
      NestedScrollView sameScrollView =
          (NestedScrollView) findCachedView(ViewIds.expanded_tariff_nested_scroll_view);
      Intrinsics.checkExpressionValueIsNotNull(sameScrollView, "expanded_tariff_nested_scroll_view");
      child = nestedScrollView2.getChildAt(sameScrollView.getChildCount() - 1);
    }
    int orZero = CoroutineUtils.orZero(child != null ? Integer.valueOf(child.getBottom()) : null);
    NestedScrollView nestedScrollView3 =
        (NestedScrollView) findCachedView(ViewIds.expanded_tariff_nested_scroll_view);
    if (orZero < CoroutineUtils.orZero(
        nestedScrollView3 != null ? Integer.valueOf(nestedScrollView3.getHeight()) : null)) {
      View findCachedView = findCachedView(ViewIds.expanded_tariff_gradient_bottom);
      Intrinsics.checkExpressionValueIsNotNull(findCachedView, "expanded_tariff_gradient_bottom");
      findCachedView.setAlpha(0.0f);
    }
    ((NestedScrollView) findCachedView(ViewIds.expanded_tariff_nested_scroll_view)).scrollTo(0, 0);
    ImageView imageView = (ImageView) findCachedView(ViewIds.expanded_tariff_tariff_icon);
    CarClassData carClassData3 = selectedTariff;
    imageView.setImageDrawable(carClassData3 != null ? carClassData3.image : null);
    CurrentOrderViewModel currentOrderViewModel = this.currentOrderViewModel;
    if (currentOrderViewModel != null) {
      // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
      // cannot touch a detached layout.
      currentOrderViewModel.orderStateLive.observe(getViewLifecycleOwner(),
          new Observer<CurrentOrderData>() {
            @Override
            public void onChanged(CurrentOrderData orderData) {
              // A null current car class, or an id other than selectedTariffId, leaves the price
              // text untouched, so a tariff page that is not active keeps its old text.
              CurrentOrderRepository carClassesInteractor =
                  TariffInfoFragment.this.carClassesInteractor;
              if (carClassesInteractor != null) {
                CarClass carClass2 = (CarClass) carClassesInteractor.getCurrentState().getValue();
                if (carClass2 != null) {
                  int id = carClass2.id;
                  if (id == selectedTariffId) {
                    updatePriceText(TariffInfoFragment.this);
                    return;
                  }
                  return;
                }
                return;
              }
              // Reached only when carClassesInteractor was not injected.
              Intrinsics.throwUninitializedPropertyAccessException("carClassesInteractor");
              throw null;
            }
          });
      CurrentOrderViewModel currentOrderViewModel2 = this.currentOrderViewModel;
      if (currentOrderViewModel2 != null) {
        currentOrderViewModel2.calcPriceState.observe(getViewLifecycleOwner(),
            new Observer<BonusUpdate>() {
              @Override
              public void onChanged(BonusUpdate bonusUpdate) {
                // Same gate as the order-state observer, fired instead by price recalculations.
                CurrentOrderRepository carClassesInteractor =
                    TariffInfoFragment.this.carClassesInteractor;
                if (carClassesInteractor != null) {
                  CarClass carClass2 = (CarClass) carClassesInteractor.getCurrentState().getValue();
                  if (carClass2 != null) {
                    int id = carClass2.id;
                    if (id == selectedTariffId) {
                      updatePriceText(TariffInfoFragment.this);
                      return;
                    }
                    return;
                  }
                  return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("carClassesInteractor");
                throw null;
              }
            });
        MaterialButton materialButton =
            (MaterialButton) findCachedView(ViewIds.expanded_tariff_close);
        materialButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // Delegates closing to the host, which must have supplied this callback.
            Function0<Unit> closeClickListener =
                TariffInfoFragment.this.closeClickListener;
            if (closeClickListener != null) {
              closeClickListener.invoke();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("closeClickListener");
              throw null;
            }
          }
        });
        return;
      }
      // Both throws are reached only when currentOrderViewModel is null at the point it is read.
      Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
    throw null;
  }

  // Fades the top and bottom gradients according to the scroll progress.
  public static final void nestedScrollHandling2(TariffInfoFragment fragment,
      NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
    // A null fragment ends in a NullPointerException from throw null.
    if (fragment == null) {
      throw null;
    }
    // The scroll range is the last child's bottom minus the viewport height, with a missing view
    // counted as 0.
    View childAt = scrollView != null ?
        scrollView.getChildAt(scrollView.getChildCount() - 1) :
        null;
    int j = CoroutineUtils.orZero(childAt != null ? Integer.valueOf(childAt.getBottom()) : null)
        - CoroutineUtils.orZero(scrollView != null ? Integer.valueOf(scrollView.getHeight()) : null);
    // A negative range (content shorter than the viewport) is clamped to 0.
    int n = 0;
    if (j > 0) {
      n = j;
    }
    // Float division, so a range of 0 yields NaN for scrollY 0 or Infinity for positive scrollY
    // instead of throwing. Example: range 800, scrollY 200 gives top alpha 0.25 and bottom alpha
    // 0.75.
    float f = (float) scrollY / (float) n;
    float n2 = 1 - f;
    View gradientTop = fragment.findCachedView(ViewIds.expanded_tariff_gradient_top);
    Intrinsics.checkExpressionValueIsNotNull(gradientTop, "expanded_tariff_gradient_top");
    gradientTop.setAlpha(f);
    View gradientBottom = fragment.findCachedView(ViewIds.expanded_tariff_gradient_bottom);
    Intrinsics.checkExpressionValueIsNotNull(gradientBottom, "expanded_tariff_gradient_bottom");
    gradientBottom.setAlpha(n2);
  }

  /**
   * Writes the price line from the view model's latest calcPriceState value, doing nothing while
   * that value is null. The fixed flag chooses between the fixed and not-fixed format strings. If
   * the rendered text wraps past one line, the text is set again with the formatted price appended
   * to a builder from LayoutUtils.newlineBuilder("\n"). getLineCount is 0 before layout, so this
   * second pass only runs once the view has been laid out.
   */
  public static final void updatePriceText(TariffInfoFragment fragment) {
    CurrentOrderViewModel currentOrderViewModel = fragment.currentOrderViewModel;
    if (currentOrderViewModel != null) {
      BonusUpdate bonusUpdate = currentOrderViewModel.calcPriceState.getValue();
      if (bonusUpdate != null) {
        boolean z = bonusUpdate.fixed;
        StringBuilder sb;
        if (z) {
          TextView textView = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
          Intrinsics.checkExpressionValueIsNotNull(textView, "expanded_tariff_ride_price");
          textView.setText(fragment.getString(telsanix.liner.R.string.current_orders_textf_order_cost_fixed_string,
              fragment.formatPrice(bonusUpdate.price)));
          textView = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
          Intrinsics.checkExpressionValueIsNotNull(textView, "expanded_tariff_ride_price");
          if (textView.getLineCount() > 1) {
            TextView textView2 = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "expanded_tariff_ride_price");
            sb = LayoutUtils.newlineBuilder("\n").append(fragment.formatPrice(bonusUpdate.price));
            textView2.setText(fragment.getString(telsanix.liner.R.string.current_orders_textf_order_cost_fixed_string, sb.toString()));
          }
        } else {
          TextView textView3 = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
          Intrinsics.checkExpressionValueIsNotNull(textView3, "expanded_tariff_ride_price");
          textView3.setText(fragment.getString(
              telsanix.liner.R.string.current_orders_textf_order_cost_not_fixed_string,
              fragment.formatPrice(bonusUpdate.price)));
          textView3 = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
          Intrinsics.checkExpressionValueIsNotNull(textView3, "expanded_tariff_ride_price");
          if (textView3.getLineCount() > 1) {
            TextView textView4 = (TextView) fragment.findCachedView(ViewIds.expanded_tariff_ride_price);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "expanded_tariff_ride_price");
            sb = LayoutUtils.newlineBuilder("\n").append(fragment.formatPrice(bonusUpdate.price));
            textView4.setText(
                fragment.getString(telsanix.liner.R.string.current_orders_textf_order_cost_not_fixed_string, sb.toString()));
          }
        }
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
      throw null;
    }
  }

  /**
   * Joins the base price with the view model's adjustment value. A positive adjustment gives "base
   * + adj symbol", a negative one gives "base - |adj| symbol" and zero gives "base symbol". When
   * CoroutineUtils.isIntegral accepts a value, it is cast to int so it prints without a fraction.
   * Example: if 250.0 and -30.0 both pass, with symbol "$" the result is "250 - 30 $".
   */
  public final String formatPrice(double priceValue) {
    CurrentOrderViewModel currentOrderViewModel = this.currentOrderViewModel;
    if (currentOrderViewModel != null) {
      double priceValue2 = currentOrderViewModel.getPriceValue().value;
      Number widgetPriceFPart = CoroutineUtils.isIntegral(priceValue) ?
          (Number) Integer.valueOf((int) priceValue) :
          Double.valueOf(priceValue);
      Object widgetPrice = CoroutineUtils.isIntegral(priceValue2) ?
          (Number) Integer.valueOf((int) priceValue2) :
          Double.valueOf(priceValue2);
      Object widgetPriceFPart2 = CoroutineUtils.isIntegral(priceValue2) ?
          (Number) Integer.valueOf(Math.abs((int) priceValue2)) :
          Double.valueOf(Math.abs(priceValue2));
      return priceValue2 > (double) 0 ?
          widgetPriceFPart + " + " + widgetPrice + " " + currencySymbol :
          priceValue2 < (double) 0 ?
              widgetPriceFPart + " - " + widgetPriceFPart2 + " " + currencySymbol :
              widgetPriceFPart + " " + currencySymbol;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
      throw null;
    }
  }

  /**
   * Returns null whenever the fragment has no view. A null lookup result is cached too, but get
   * then returns null again, so only non-null views are actually served from the cache.
   */
  public View findCachedView(int i) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new SparseArray<>();
    }
    View view = (View) _$_findViewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }
}
