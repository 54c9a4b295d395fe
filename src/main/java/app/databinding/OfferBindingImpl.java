/*
 * Keeps the offer screen's views in step with an OfferFragmentVM. It observes the view model's
 * shop, rank, offer, processing, state and cart-item LiveData, derives texts, colors, visibilities
 * and clickability from them, and writes the results into the views set up by OfferBinding and the
 * extra views held here. A change callback only sets a low bit in mDirtyFlags and reports the
 * change. executeBindings later copies and clears the flags under the instance lock, recomputes
 * the values whose inputs are marked, and applies them. The constructor maps the inflated tree and
 * calls invalidateAll, but offer data appears only after setVariable hands in the view model;
 * clicks on the included error page reach onClick, which posts a click event back to the view
 * model.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import rankdetails.Permissions;
import app.shop.decoration.LinearItemSpacing;
import databinding.LayoutStubErrorPageBinding;
import io.uployal.juicebar.R;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import rank.Rank;
import permissions.ShopPermissions;
import shops.Shop;
import ua.com.wl.data.properties.Configurator;
import ua.com.wl.data.properties.Template;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.views.binding.TextBindingsKtKt;
import ua.com.wl.presentation.views.binding.ViewBindingsKtKt;
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout;
import state.DeleteState;
import ui.UiEvent;

/**
 * The instance is its own View.OnClickListener, so it can hand itself to the error page as
 * topBarClickListener. The super constructor receives most views from the mapped array; the final
 * fields below hold further views taken from the same array.
 */
public final class OfferBindingImpl extends OfferBinding implements View.OnClickListener {

    /**
     * Thirty slots, the same count passed to mapBindings, so every tag index and id index below 30
     * has a place; the static block registers the single included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Maps the ids of views that carry no binding tag to slots 27 to 29, so mapBindings can find
     * them by id instead of by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    // dirty flags
    public long mDirtyFlags = -1L;
    /**
     * Second flag word. In this class it starts at -1 and is only ever cleared, by executeBindings
     * and invalidateAll. Branch bits for it are collected in executeBindings' local copy, and
     * hasPendingBindings counts the field as pending work while it is non-zero.
     */
    public long dirtyFlagsHigh = -1L;
    // views
    public final MaterialTextView priceText;
    /**
     * Binding of the included error page, taken from slot 26. This binding forwards invalidation,
     * pending-work checks, execution and the lifecycle owner to it.
     */
    public final LayoutStubErrorPageBinding errorPage;
    public final LinearLayoutCompat contentLayout;
    public final ProgressBar progressBar;
    public final MaterialTextView titleText;
    public final LinearLayoutCompat footerLayout;
    public final MaterialTextView oldPriceText;
    public final MaterialTextView cashBackText;
    public final MaterialTextView discountText;
    /**
     * Slot 7; executeBindings writes the novelty label into it when the offer's isNovelty is TRUE
     * and clears it otherwise.
     */
    public final MaterialTextView undefinedText;
    // click listener
    public final View.OnClickListener topBarClickListener;

    static {
        // the error page stub is included into view 1 as binding 26
        String[] includedLayouts = {"layout_stub_error_page"};
        sIncludes.setIncludes(1, includedLayouts, new int[]{26}, new int[]{R.layout.layout_stub_error_page});
        // The three id-mapped slots are passed to the super constructor along with the tagged
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumb_image_view, 27);
        sViewsWithIds.put(R.id.cart_space_view, 28);
        sViewsWithIds.put(R.id.progress_view, 29);
    }

    /**
     * mapBindings walks the root's tree and returns 30 slots. Each tagged view goes to its tag
     * index, each id in sViewsWithIds goes to its mapped index, and the included layout's binding
     * goes to 26. The array is then handed to the private constructor.
     */
    public OfferBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        30,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Casts the slots to the view types the layout must have at those indexes; if the layout and
     * the indexes disagree, the cast fails here with ClassCastException. Binding tags are cleared
     * once the views are fetched, and the binding is stored on the root. invalidateAll runs last
     * because the first pass reads the fields assigned above.
     */
    private OfferBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] views
    ) {
        // The argument order must match OfferBinding's constructor. Slots 27, 28 and 29 come from
        // the id map rather than from binding tags.
        super(
                bindingComponent,
                root,
                (MaterialTextView) views[11],
                (OverlapLayout) views[21],
                (ConstraintLayout) views[12],
                (View) views[28],
                (AppCompatImageView) views[13],
                (RecyclerView) views[20],
                (AppCompatImageView) views[15],
                (MaterialTextView) views[18],
                (MaterialTextView) views[8],
                (MaterialTextView) views[17],
                (MaterialTextView) views[23],
                (MaterialTextView) views[14],
                (RelativeLayout) views[9],
                (RecyclerView) views[25],
                (NestedScrollView) views[3],
                (MaterialTextView) views[19],
                (SwipeRefreshLayout) views[0],
                (AppCompatImageView) views[27],
                (ProgressBar) views[29]
        );
        // views
        this.unitPriceText.setTag(null);
        this.overlapLayout.setTag(null);
        this.addToCartButton.setTag(null);
        this.decreaseButton.setTag(null);
        this.contentRecycler.setTag(null);
        this.increaseButton.setTag(null);
        this.shopNameText.setTag(null);
        ((FrameLayout) views[1]).setTag(null);
        this.priceText = (MaterialTextView) views[10];
        this.priceText.setTag(null);
        this.errorPage = (LayoutStubErrorPageBinding) views[26];
        // setContainedBinding links the child binding to this one so it is rebound together with
        // it.
        if (this.errorPage != null) {
            setContainedBinding(this.errorPage);
        }
        this.contentLayout = (LinearLayoutCompat) views[16];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) views[2];
        this.progressBar.setTag(null);
        this.titleText = (MaterialTextView) views[22];
        this.titleText.setTag(null);
        this.footerLayout = (LinearLayoutCompat) views[24];
        this.footerLayout.setTag(null);
        this.oldPriceText = (MaterialTextView) views[4];
        this.oldPriceText.setTag(null);
        this.cashBackText = (MaterialTextView) views[5];
        this.cashBackText.setTag(null);
        this.discountText = (MaterialTextView) views[6];
        this.discountText.setTag(null);
        this.undefinedText = (MaterialTextView) views[7];
        this.undefinedText.setTag(null);
        this.shopAddressText.setTag(null);
        this.availabilityText.setTag(null);
        this.availabilityIcon.setTag(null);
        this.weightText.setTag(null);
        this.cashBackLayout.setTag(null);
        this.promotionsRecycler.setTag(null);
        this.bonusLayout.setTag(null);
        this.dateText.setTag(null);
        this.swipeRefresh.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        // click listener
        this.topBarClickListener = this;
        // Sets 0x80 and requests a rebind, so the first executeBindings computes every value and
        // runs the one-time view setup.
        invalidateAll();
    }

    /**
     * Ignores the click while no view model has been set. Otherwise it posts the shared ClickEvent
     * instance to uiEvents with setValue.
     */
    @Override
    public final void onClick(View view) {
        final OfferFragmentVM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.uiEvents.setValue(UiEvent.ClickEvent.INSTANCE);
        }
    }

    /**
     * Works in three stages. It reads the changed LiveData values into locals, derives
     * visibilities and flags through chained conditions, then applies only the groups whose masks
     * intersect the dirty bits. The flags are copied and zeroed under the lock first, so a change
     * arriving mid-pass sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlagsHigh;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlagsHigh = this.dirtyFlagsHigh;
            this.dirtyFlagsHigh = 0L;
        }
        // Read once, so the whole pass works with a single view model instance.
        final OfferFragmentVM viewModel = this.viewModel;
        boolean hasShop;
        boolean priceVisible;
        OfferPermissions offerPermissions;
        boolean footerEnabled;
        boolean productsLabelEmpty;
        Boolean orderAllowedValue;
        boolean hasProductsLabel;
        boolean hasDate;
        boolean deliveryNotAllowed;
        boolean orderNotAllowed;
        boolean offerNotRestricted;
        int errorVisibility;
        boolean hasAvailability;
        String unitPriceWithCurrency;
        boolean hasCartItem;
        int favoriteIconBackgroundColor;
        int addToCartBackgroundColor;
        int favoriteIconTint;
        int availabilityVisibility;
        int progressVisibility;
        int contentVisibility;
        int favoriteButtonVisibility;
        boolean inCart;
        String shopName;
        OfferItem cartItem;
        Shop shop;
        int shopNameVisibility;
        String availability;
        String date;
        DeleteState state;
        int priceContainerVisibility;
        boolean refreshing;
        boolean hasShopName;
        int productsVisibility;
        int cashBackLayoutVisibility;
        String title;
        String shopAddress;
        LiveData offerLiveData;
        String priceWithCurrency;
        LiveData<Shop> shopLiveData;
        int priceVisibility;
        OfferItem offer;
        boolean orderAllowed;
        // 0xff is any of the eight low bits; if none is set, every derived value takes the
        // defaults at the end of this branch.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc5 means a shop, offer, view model or full-pass change. Example: a rank change
            // alone sets 0x2, so shopDirty is 0, shop stays null and hasShop is false here. The
            // block that follows the branch bits re-reads the shop when a non-restricted offer
            // needs it.
            long shopDirty = dirtyFlags & 0xc5L;
            if (shopDirty != 0L) {
                if (viewModel != null) {
                    shopLiveData = viewModel.getShop();
                } else {
                    shopLiveData = null;
                }
                // Registering again on every pass follows a LiveData that the view model may have
                // replaced. The id must match its case in onFieldChange().
                updateLiveDataRegistration(0, shopLiveData);
                if (shopLiveData != null) {
                    shop = shopLiveData.getValue();
                } else {
                    shop = null;
                }
                hasShop = shop != null;
                // Records whether a shop is present: 0x200000 when it is, 0x100000 when not. Of
                // the two, only 0x200000 is tested later, where it decides whether the shop's
                // permissions are read.
                if (shopDirty != 0L) {
                    if (hasShop) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                shopLiveData = null;
                shop = null;
                hasShop = false;
            }
            // 0xef is every low bit except state. A cart-item, rank or processing change therefore
            // still re-reads the offer, whose isWeighted and price restriction feed the weight
            // text and the add-to-cart chain.
            if ((dirtyFlags & 0xefL) != 0L) {
                if (viewModel != null) {
                    offerLiveData = viewModel.getOffer();
                } else {
                    offerLiveData = null;
                }
                // Local id 2 routes the offer's change callbacks to onChangeOffer; the shop uses
                // 0, state 4 and the cart item 5 in the same way.
                updateLiveDataRegistration(2, offerLiveData);
                if (offerLiveData != null) {
                    offer = (OfferItem) offerLiveData.getValue();
                } else {
                    offer = null;
                }
                // 0xc4 means an offer, view model or full-pass change; only then are the offer's
                // display fields recomputed.
                long offerDirty = dirtyFlags & 0xc4L;
                if (offerDirty != 0L) {
                    String productsLabel;
                    String price;
                    Boolean restricted;
                    boolean unitPriceVisible;
                    String unitPrice;
                    if (offer != null) {
                        // A null isPriceHidden counts as visible: only an explicit TRUE hides the
                        // price.
                        priceVisible = !Boolean.TRUE.equals(offer.isPriceHidden);
                        offerPermissions = offer.permission;
                        productsLabel = offer.description;
                        date = offer.pubFinalDate;
                        // Shop address and name are read only inside this offer branch. With a
                        // null offer they stay null even when a shop is loaded.
                        shopAddress = shop != null ? shop.address : null;
                        price = offer.variant != null ? offer.variant.productPrice : null;
                        shopName = shop != null ? shop.name : null;
                        title = offer.name;
                        restricted = offer.isPriceHidden;
                        // The discount-price container shows only when the variant has a
                        // discountPrice; a missing variant hides it.
                        unitPriceVisible = offer.variant != null && offer.variant.discountPrice != null;
                        unitPrice = offer.variant != null ? offer.variant.discountPrice : null;
                        // footerEnabled needs isBonusesPerViewAvailable to be exactly TRUE; null
                        // gives false.
                        footerEnabled = Boolean.TRUE.equals(offer.isBonusesPerViewAvailable);
                        availability = offer.outcome;
                    } else {
                        offerPermissions = null;
                        productsLabel = null;
                        date = null;
                        shopAddress = null;
                        price = null;
                        shopName = null;
                        title = null;
                        restricted = null;
                        unitPrice = null;
                        availability = null;
                        priceVisible = false;
                        unitPriceVisible = false;
                        footerEnabled = false;
                    }
                    if (offerDirty != 0L) {
                        dirtyFlags |= priceVisible ? 9007199254740992L : 4503599627370496L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        if (footerEnabled) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    // 0x200 marks footerEnabled, and only then is the price branch recorded. The
                    // hidden-price bit set here later lets the bonuses-collected flag decide
                    // footerAvailable.
                    if ((dirtyFlags & 0x200L) != 0L) {
                        if (priceVisible) {
                            dirtyFlags |= 0x8000000000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= unitPriceVisible ? 134217728L : 67108864L;
                    }
                    // GONE rather than INVISIBLE removes the hidden view from layout, so the
                    // neighbouring views close up.
                    priceVisibility = priceVisible ? View.VISIBLE : View.GONE;
                    productsLabelEmpty = TextUtils.isEmpty(productsLabel);
                    boolean dateEmpty = TextUtils.isEmpty(date);
                    // Price and unit price are each passed as the format argument of
                    // R.string.currency_symbols.
                    priceWithCurrency = priceText.getResources().getString(R.string.currency_symbols, price);
                    boolean shopNameEmpty = TextUtils.isEmpty(shopName);
                    // safeUnbox turns a null Boolean into false, so an offer without isPriceHidden
                    // keeps the cash-back layout visible.
                    boolean restrictedValue = ViewDataBinding.safeUnbox(restricted);
                    priceContainerVisibility = unitPriceVisible ? View.VISIBLE : View.GONE;
                    unitPriceWithCurrency = unitPriceText.getResources().getString(R.string.currency_symbols, unitPrice);
                    boolean availabilityEmpty = TextUtils.isEmpty(availability);
                    Boolean deliveryAllowedValue;
                    // Without permissions, both flags unbox to false, so deliveryNotAllowed and
                    // orderNotAllowed both become true below.
                    if (offerPermissions != null) {
                        deliveryAllowedValue = offerPermissions.isDeliveryAllowed;
                        orderAllowedValue = offerPermissions.isPreOrderAllowed;
                    } else {
                        deliveryAllowedValue = null;
                        orderAllowedValue = null;
                    }
                    hasProductsLabel = !productsLabelEmpty;
                    hasDate = !dateEmpty;
                    hasShopName = !shopNameEmpty;
                    boolean notRestricted = !restrictedValue;
                    hasAvailability = !availabilityEmpty;
                    boolean deliveryAllowed = ViewDataBinding.safeUnbox(deliveryAllowedValue);
                    orderAllowed = ViewDataBinding.safeUnbox(orderAllowedValue);
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= hasProductsLabel ? 549755813888L : 274877906944L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= hasDate ? 8796093022208L : 4398046511104L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= hasShopName ? 8388608L : 4194304L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= notRestricted ? 8192L : 4096L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        if (hasAvailability) {
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlagsHigh |= 33554432L;
                        } else {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlagsHigh |= 16777216L;
                        }
                    }
                    productsVisibility = hasProductsLabel ? View.VISIBLE : View.GONE;
                    shopNameVisibility = hasShopName ? View.VISIBLE : View.GONE;
                    cashBackLayoutVisibility = notRestricted ? View.VISIBLE : View.GONE;
                    availabilityVisibility = hasAvailability ? View.VISIBLE : View.GONE;
                    deliveryNotAllowed = !deliveryAllowed;
                    orderNotAllowed = !orderAllowed;
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= deliveryNotAllowed ? 536870912L : 268435456L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0L) {
                        dirtyFlags |= orderNotAllowed ? 562949953421312L : 281474976710656L;
                    }
                } else {
                    unitPriceWithCurrency = null;
                    priceWithCurrency = null;
                    offerPermissions = null;
                    date = null;
                    shopAddress = null;
                    shopName = null;
                    title = null;
                    orderAllowedValue = null;
                    availability = null;
                    hasAvailability = false;
                    hasShopName = false;
                    deliveryNotAllowed = false;
                    priceVisible = false;
                    priceVisibility = 0;
                    productsLabelEmpty = false;
                    cashBackLayoutVisibility = 0;
                    priceContainerVisibility = 0;
                    hasProductsLabel = false;
                    footerEnabled = false;
                    hasDate = false;
                    orderAllowed = false;
                    productsVisibility = 0;
                    shopNameVisibility = 0;
                    availabilityVisibility = 0;
                    orderNotAllowed = false;
                }
                // Computed under the wider 0xcf mask rather than 0xc4, because the add-to-cart
                // chain that starts from it must also rerun on rank and processing changes.
                // 0x2000000000000000 records a non-restricted offer so the shop is re-read further
                // down.
                long restrictionDirty = dirtyFlags & 0xcfL;
                if (restrictionDirty != 0L) {
                    offerNotRestricted = !ViewDataBinding.safeUnbox(offer != null ? offer.isPriceHidden : null);
                    if (restrictionDirty != 0L) {
                        if (offerNotRestricted) {
                            dirtyFlags |= 0x2000000000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000000000L;
                        }
                    }
                } else {
                    offerNotRestricted = false;
                }
            } else {
                unitPriceWithCurrency = null;
                priceWithCurrency = null;
                offerLiveData = null;
                offer = null;
                offerPermissions = null;
                date = null;
                shopAddress = null;
                shopName = null;
                title = null;
                orderAllowedValue = null;
                availability = null;
                hasAvailability = false;
                hasShopName = false;
                deliveryNotAllowed = false;
                priceVisible = false;
                priceVisibility = 0;
                productsLabelEmpty = false;
                cashBackLayoutVisibility = 0;
                priceContainerVisibility = 0;
                hasProductsLabel = false;
                footerEnabled = false;
                hasDate = false;
                orderAllowed = false;
                productsVisibility = 0;
                shopNameVisibility = 0;
                availabilityVisibility = 0;
                orderNotAllowed = false;
                offerNotRestricted = false;
            }
            // 0xd0 means a state, view model or full-pass change.
            long stateDirty = dirtyFlags & 0xd0L;
            if (stateDirty != 0L) {
                LiveData<DeleteState> stateLiveData;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                } else {
                    stateLiveData = null;
                }
                updateLiveDataRegistration(4, stateLiveData);
                if (stateLiveData != null) {
                    state = stateLiveData.getValue();
                } else {
                    state = null;
                }
                boolean loading;
                boolean error;
                boolean content;
                // The swipe-refresh spinner and the progress bar follow the same isLoading value.
                // A null state hides progress, error and content and stops refreshing.
                if (state != null) {
                    refreshing = state.isLoading();
                    loading = state.isLoading();
                    error = state.getHasFailed();
                    content = state.isSuccess();
                } else {
                    refreshing = false;
                    loading = false;
                    error = false;
                    content = false;
                }
                if (stateDirty != 0L) {
                    if (loading) {
                        dirtyFlagsHigh |= 0x20000L;
                    } else {
                        dirtyFlagsHigh |= 0x10000L;
                    }
                }
                if (stateDirty != 0L) {
                    dirtyFlagsHigh |= error ? 2048L : 1024L;
                }
                if (stateDirty != 0L) {
                    if (content) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                progressVisibility = loading ? View.VISIBLE : View.GONE;
                errorVisibility = error ? View.VISIBLE : View.GONE;
                contentVisibility = content ? View.VISIBLE : View.GONE;
            } else {
                state = null;
                refreshing = false;
                progressVisibility = 0;
                errorVisibility = 0;
                contentVisibility = 0;
            }
            // 0xe4 adds the offer bit because the weight text needs both the cart item and
            // offer.isWeighted.
            if ((dirtyFlags & 0xe4L) != 0L) {
                LiveData<OfferItem> cartItemLiveData;
                if (viewModel != null) {
                    cartItemLiveData = viewModel.getCartItem();
                } else {
                    cartItemLiveData = null;
                }
                updateLiveDataRegistration(5, cartItemLiveData);
                if (cartItemLiveData != null) {
                    cartItem = cartItemLiveData.getValue();
                } else {
                    cartItem = null;
                }
                // 0xe0 leaves the offer out: the button colors and the decrease button's
                // visibility depend on the cart item alone.
                long cartDirty = dirtyFlags & 0xe0L;
                if (cartDirty != 0L) {
                    hasCartItem = cartItem != null;
                    if (cartDirty != 0L) {
                        dirtyFlags |= hasCartItem ? 137438953472L : 68719476736L;
                    }
                    // A missing cart item counts as quantity 0. It is then "not in cart", so the
                    // decrease button is GONE and the neutral colors apply.
                    inCart = (cartItem != null ? cartItem.getQuantity() : 0) > 0;
                    if ((dirtyFlags & 0xe0L) != 0L) {
                        if (inCart) {
                            dirtyFlags = dirtyFlags | 0x200000000L | 0x200000000000L;
                            dirtyFlagsHigh = dirtyFlagsHigh | 2L | 8L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x100000000L | 0x100000000000L;
                            dirtyFlagsHigh = dirtyFlagsHigh | 1L | 4L;
                        }
                    }
                    // Example: quantity 2 gives increaseButton a color_thirty background with
                    // color_text_primary tint, and addToCartButton color_thirty. No cart item
                    // gives color_branded, color_text_secondary and color_background_primary.
                    favoriteIconBackgroundColor = ViewDataBinding.getColorFromResource(increaseButton,
                            inCart ? R.color.color_thirty : R.color.color_branded);
                    if (inCart) {
                        addToCartBackgroundColor = ViewDataBinding.getColorFromResource(addToCartButton, R.color.color_thirty);
                    } else {
                        addToCartBackgroundColor = ViewDataBinding.getColorFromResource(addToCartButton, R.color.color_background_primary);
                    }
                    // This value drives decreaseButton's visibility: the button shows only while
                    // the cart item's quantity is above 0.
                    favoriteButtonVisibility = inCart ? View.VISIBLE : View.GONE;
                    int tintColorRes;
                    if (inCart) {
                        tintColorRes = R.color.color_text_primary;
                    } else {
                        tintColorRes = R.color.color_text_secondary;
                    }
                    favoriteIconTint = ViewDataBinding.getColorFromResource(increaseButton, tintColorRes);
                } else {
                    inCart = false;
                    hasCartItem = false;
                    favoriteIconTint = 0;
                    favoriteIconBackgroundColor = 0;
                    addToCartBackgroundColor = 0;
                    favoriteButtonVisibility = 0;
                }
            } else {
                inCart = false;
                hasCartItem = false;
                favoriteIconTint = 0;
                favoriteIconBackgroundColor = 0;
                addToCartBackgroundColor = 0;
                favoriteButtonVisibility = 0;
                cartItem = null;
            }
        } else {
            unitPriceWithCurrency = null;
            shopName = null;
            priceWithCurrency = null;
            title = null;
            shopAddress = null;
            offer = null;
            offerPermissions = null;
            shopLiveData = null;
            shop = null;
            offerLiveData = null;
            cartItem = null;
            state = null;
            orderAllowedValue = null;
            date = null;
            availability = null;
            priceVisibility = 0;
            shopNameVisibility = 0;
            priceContainerVisibility = 0;
            productsVisibility = 0;
            deliveryNotAllowed = false;
            hasShop = false;
            priceVisible = false;
            productsLabelEmpty = false;
            hasShopName = false;
            refreshing = false;
            hasProductsLabel = false;
            footerEnabled = false;
            hasDate = false;
            orderAllowed = false;
            cashBackLayoutVisibility = 0;
            inCart = false;
            orderNotAllowed = false;
            offerNotRestricted = false;
            errorVisibility = 0;
            hasAvailability = false;
            hasCartItem = false;
            favoriteIconTint = 0;
            favoriteIconBackgroundColor = 0;
            addToCartBackgroundColor = 0;
            availabilityVisibility = 0;
            progressVisibility = 0;
            contentVisibility = 0;
            favoriteButtonVisibility = 0;
        }
        // The weight text shows under the same rule as the decrease button: a cart item with a
        // quantity above 0.
        long cartFlags = dirtyFlags & 0xe0L;
        int weightTextVisibility;
        if (cartFlags != 0L) {
            if (!hasCartItem) {
                inCart = false;
            }
            if (cartFlags != 0L) {
                if (inCart) {
                    dirtyFlagsHigh |= 0x8000L;
                } else {
                    dirtyFlagsHigh |= 0x4000L;
                }
            }
            weightTextVisibility = inCart ? View.VISIBLE : View.GONE;
        } else {
            weightTextVisibility = 0;
        }
        // Date visibility: a false hasDate forces productsLabelEmpty to false, so the date shows
        // only when the date is non-empty and the description is empty. Example: date set with an
        // empty description gives VISIBLE; date set with a description gives GONE. hasShopName is
        // widened here to mean a shop name or an availability is present; shopNameVisibility was
        // already taken from the narrower value.
        long offerFlags = dirtyFlags & 0xc4L;
        int dateVisibility;
        if (offerFlags != 0L) {
            if (hasAvailability) {
                hasShopName = true;
            }
            if (!hasDate) {
                productsLabelEmpty = false;
            }
            if (offerFlags != 0L) {
                dirtyFlags |= hasShopName ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                if (productsLabelEmpty) {
                    dirtyFlagsHigh |= 0x200L;
                } else {
                    dirtyFlagsHigh |= 0x100L;
                }
            }
            dateVisibility = productsLabelEmpty ? View.VISIBLE : View.GONE;
        } else {
            hasShopName = false;
            dateVisibility = 0;
        }
        boolean footerAvailable;
        boolean showAvailabilityIcon;
        // Re-reads shop and offer only for the branches recorded above that need them: a
        // non-restricted offer, a hidden price with the footer enabled, an allowed pre-order, or a
        // disallowed delivery.
        if ((dirtyFlags & 0x6001000020000000L) != 0L) {
            if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                if (viewModel != null) {
                    shopLiveData = viewModel.getShop();
                }
                updateLiveDataRegistration(0, shopLiveData);
                if (shopLiveData != null) {
                    shop = shopLiveData.getValue();
                }
                hasShop = shop != null;
                if ((dirtyFlags & 0xc5L) != 0L) {
                    if (hasShop) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((0x4001000020000000L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    offerLiveData = viewModel.getOffer();
                }
                updateLiveDataRegistration(2, offerLiveData);
                if (offerLiveData != null) {
                    offer = (OfferItem) offerLiveData.getValue();
                }
                if ((0x1000020000000L & dirtyFlags) != 0L) {
                    if (offer != null) {
                        offerPermissions = offer.permission;
                    }
                    if ((dirtyFlags & 0x20000000L) != 0L) {
                        if (offerPermissions != null) {
                            orderAllowedValue = offerPermissions.isPreOrderAllowed;
                        }
                        orderAllowed = ViewDataBinding.safeUnbox(orderAllowedValue);
                    }
                    // With pre-order allowed, the availability icon follows delivery: it shows
                    // when isDeliveryAllowed is not TRUE.
                    if ((dirtyFlags & 0x1000000000000L) != 0L) {
                        showAvailabilityIcon = !ViewDataBinding.safeUnbox(
                                offerPermissions != null ? offerPermissions.isDeliveryAllowed : null);
                    } else {
                        showAvailabilityIcon = false;
                    }
                } else {
                    showAvailabilityIcon = false;
                }
                // With the footer enabled but the price hidden, footerAvailable depends on the
                // bonuses not yet being collected; a null isBonusesPerViewCollected counts as not
                // collected.
                if ((dirtyFlags & 0x4000000000000000L) != 0L && offer != null) {
                    footerAvailable = !Boolean.TRUE.equals(offer.isBonusesPerViewCollected);
                } else {
                    footerAvailable = false;
                }
            } else {
                showAvailabilityIcon = false;
                footerAvailable = false;
            }
        } else {
            showAvailabilityIcon = false;
            footerAvailable = false;
        }
        // The old price shows only when delivery is not allowed but pre-order is. The availability
        // icon shows when pre-order is not allowed, or when pre-order is allowed and delivery is
        // not. Example: pre-order TRUE with delivery null makes both VISIBLE; both TRUE makes both
        // GONE.
        long permissionsFlags = dirtyFlags & 0xc4L;
        int availabilityIconVisibility;
        int oldPriceVisibility;
        if (permissionsFlags != 0L) {
            boolean showOldPrice;
            if (deliveryNotAllowed) {
                showOldPrice = orderAllowed;
            } else {
                showOldPrice = false;
            }
            if (orderNotAllowed) {
                showAvailabilityIcon = true;
            }
            if (permissionsFlags != 0L) {
                dirtyFlags |= !showOldPrice ? 1024L : 2048L;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlagsHigh |= !showAvailabilityIcon ? 67108864L : 134217728L;
            }
            if (showOldPrice) {
                oldPriceVisibility = View.VISIBLE;
            } else {
                oldPriceVisibility = View.GONE;
            }
            if (showAvailabilityIcon) {
                availabilityIconVisibility = View.VISIBLE;
            } else {
                availabilityIconVisibility = View.GONE;
            }
        } else {
            availabilityIconVisibility = 0;
            oldPriceVisibility = 0;
        }
        // availableInShop holds when the price is not hidden and a shop is loaded. Its 0x20000 bit
        // makes the offer's pre-order flag get re-read just below.
        long availableFlags = dirtyFlags & 0xcfL;
        boolean availableInShop;
        if (availableFlags != 0L) {
            if (offerNotRestricted) {
                availableInShop = hasShop;
            } else {
                availableInShop = false;
            }
            if (availableFlags != 0L) {
                if (availableInShop) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            availableInShop = false;
        }
        // A visible price makes footerAvailable true; without the footerEnabled bit it is cleared.
        // Together with the next step, footerAvailable ends up as footerEnabled combined with
        // either a visible price or uncollected bonuses.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (priceVisible) {
                footerAvailable = true;
            }
        } else {
            footerAvailable = false;
        }
        long offerFieldsFlags = dirtyFlags & 0xc4L;
        if (offerFieldsFlags != 0L) {
            if (!footerEnabled) {
                footerAvailable = false;
            }
            if (offerFieldsFlags != 0L) {
                if (footerAvailable) {
                    dirtyFlagsHigh |= 0x80L;
                } else {
                    dirtyFlagsHigh |= 0x40L;
                }
            }
        } else {
            footerAvailable = false;
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (offer != null) {
                offerPermissions = offer.permission;
            }
            if (offerPermissions != null) {
                orderAllowedValue = offerPermissions.isPreOrderAllowed;
            }
            orderAllowed = ViewDataBinding.safeUnbox(orderAllowedValue);
        }
        // High bit 0x80 is set in this pass only when footerAvailable is true, so the template is
        // looked up only when the footer could show.
        long startTemplateFlags = dirtyFlagsHigh & 0x80L;
        String startTemplateName;
        if (startTemplateFlags != 0L) {
            startTemplateName = Template.START.name();
        } else {
            startTemplateName = null;
        }
        // hasDate is widened after dateVisibility was taken from it. It now means a date, shop
        // name or availability is present, and it feeds contentLayout's visibility below. Moving
        // this step earlier would change when the date shows.
        if (offerFieldsFlags != 0L) {
            if (hasShopName) {
                hasDate = true;
            }
            if (offerFieldsFlags != 0L) {
                dirtyFlags |= hasDate ? 34359738368L : 17179869184L;
            }
        } else {
            hasDate = false;
        }
        // The shop's permissions are read only when a shop is present (0x200000), and the
        // configurator's template only when the footer could show. With neither, these values stay
        // null or false.
        long shopPermissionsFlags = dirtyFlags & 0x200000L;
        Boolean shopOrderAllowedValue;
        Template template;
        ShopPermissions shopPermissions;
        boolean notStartTemplate;
        boolean shopOrderAllowed;
        String templateName;
        Configurator configurator;
        if (shopPermissionsFlags == 0L && startTemplateFlags == 0L) {
            templateName = null;
            configurator = null;
            shopOrderAllowedValue = null;
            template = null;
            shopPermissions = null;
            notStartTemplate = false;
            shopOrderAllowed = false;
        } else {
            if (shopPermissionsFlags != 0L) {
                if (viewModel != null) {
                    shopLiveData = viewModel.getShop();
                }
                updateLiveDataRegistration(0, shopLiveData);
                if (shopLiveData != null) {
                    shop = shopLiveData.getValue();
                }
                if (shop != null) {
                    shopPermissions = shop.permissions;
                } else {
                    shopPermissions = null;
                }
                if (shopPermissions != null) {
                    shopOrderAllowedValue = shopPermissions.isPreOrderAllowed;
                } else {
                    shopOrderAllowedValue = null;
                }
                shopOrderAllowed = ViewDataBinding.safeUnbox(shopOrderAllowedValue);
            } else {
                shopPermissions = null;
                shopOrderAllowedValue = null;
                shopOrderAllowed = false;
            }
            if (startTemplateFlags != 0L) {
                if (viewModel != null) {
                    configurator = viewModel.getConfigurator();
                } else {
                    configurator = null;
                }
                if (configurator != null) {
                    template = configurator.getTemplate();
                } else {
                    template = null;
                }
                if (template != null) {
                    templateName = template.name();
                } else {
                    templateName = null;
                }
                // Compares the configured template's name with START's name; a null view model,
                // configurator or template leaves the name null.
                notStartTemplate = templateName != startTemplateName;
            } else {
                templateName = null;
                configurator = null;
                template = null;
                notStartTemplate = false;
            }
        }
        // orderableInShop requires availableInShop and the offer's pre-order flag. Its bit
        // 0x800000000000 makes the shop's own pre-order flag get re-read below.
        long orderableFlags = dirtyFlags & 0xcfL;
        boolean orderableInShop;
        if (orderableFlags != 0L) {
            if (availableInShop) {
                orderableInShop = orderAllowed;
            } else {
                orderableInShop = false;
            }
            if (orderableFlags != 0L) {
                dirtyFlags |= orderableInShop ? 140737488355328L : 70368744177664L;
            }
        } else {
            orderableInShop = false;
        }
        // shopAllowsOrders requires a loaded shop whose permissions allow pre-order. Its bit
        // 0x80000000 triggers the re-read of the offer's pre-order flag below.
        long shopOrderFlags = dirtyFlags & 0xc5L;
        boolean shopAllowsOrders;
        if (shopOrderFlags != 0L) {
            if (hasShop) {
                shopAllowsOrders = shopOrderAllowed;
            } else {
                shopAllowsOrders = false;
            }
            if (shopOrderFlags != 0L) {
                dirtyFlags |= shopAllowsOrders ? 2147483648L : 1073741824L;
            }
        } else {
            shopAllowsOrders = false;
        }
        // The footer is VISIBLE only when footerAvailable holds and notStartTemplate is true;
        // otherwise it is GONE.
        long footerFlags = dirtyFlags & 0xc4L;
        int footerVisibility;
        if (footerFlags != 0L) {
            if (!footerAvailable) {
                notStartTemplate = false;
            }
            if (footerFlags != 0L) {
                if (notStartTemplate) {
                    dirtyFlagsHigh |= 0x200000L;
                } else {
                    dirtyFlagsHigh |= 0x100000L;
                }
            }
            if (!notStartTemplate) {
                footerVisibility = View.GONE;
            } else {
                footerVisibility = View.VISIBLE;
            }
        } else {
            footerVisibility = 0;
        }
        // The offer's pre-order flag is refreshed here so the combined clickability below uses a
        // value read in this pass.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (offer != null) {
                offerPermissions = offer.permission;
            }
            orderAllowed = ViewDataBinding.safeUnbox(
                    offerPermissions != null ? offerPermissions.isPreOrderAllowed : orderAllowedValue);
        }
        // Through the widening of hasShopName and hasDate above, contentLayout shows when the
        // description, date, shop name or availability is non-empty. Example: with only an
        // availability set, it is still VISIBLE.
        int contentLayoutVisibility;
        if (footerFlags != 0L) {
            if (hasDate) {
                hasProductsLabel = true;
            }
            if (footerFlags != 0L) {
                dirtyFlagsHigh |= hasProductsLabel ? 8388608L : 4194304L;
            }
            contentLayoutVisibility = hasProductsLabel ? View.VISIBLE : View.GONE;
        } else {
            contentLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            LiveData<Shop> currentShopLiveData = viewModel != null ? viewModel.getShop() : shopLiveData;
            updateLiveDataRegistration(0, currentShopLiveData);
            if (currentShopLiveData != null) {
                shop = currentShopLiveData.getValue();
            }
            if (shop != null) {
                shopPermissions = shop.permissions;
            }
            shopOrderAllowed = ViewDataBinding.safeUnbox(
                    shopPermissions != null ? shopPermissions.isPreOrderAllowed : shopOrderAllowedValue);
        }
        // The decrease and increase buttons are clickable only when a shop is loaded and both the
        // shop's and the offer's permissions allow ordering. orderAllowed is reused to hold that
        // combined result.
        long clickableFlags = dirtyFlags & 0xc5L;
        if (clickableFlags != 0L) {
            if (!shopAllowsOrders) {
                orderAllowed = false;
            }
            if (clickableFlags != 0L) {
                dirtyFlags |= orderAllowed ? 33554432L : 16777216L;
            }
        } else {
            orderAllowed = false;
        }
        // shopOrderAllowed is narrowed to orderableInShop combined with the shop's pre-order flag.
        // When true, bit 0x80000000000000 makes the processing LiveData get read next.
        long shopOrderableFlags = dirtyFlags & 0xcfL;
        if (shopOrderableFlags != 0L) {
            if (!orderableInShop) {
                shopOrderAllowed = false;
            }
            if (shopOrderableFlags != 0L) {
                dirtyFlags |= shopOrderAllowed ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            shopOrderAllowed = false;
        }
        boolean notProcessing;
        // Processing is observed under local id 3 only once the conditions before it hold; a null
        // value counts as not processing.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            LiveData processingLiveData;
            if (viewModel != null) {
                processingLiveData = viewModel.getProcessing();
            } else {
                processingLiveData = null;
            }
            updateLiveDataRegistration(3, processingLiveData);
            notProcessing = !ViewDataBinding.safeUnbox(
                    processingLiveData != null ? (Boolean) processingLiveData.getValue() : null);
        } else {
            notProcessing = false;
        }
        // notProcessing now folds in every earlier condition. When it is true, its bit
        // 0x800000000000000 starts the rank checks.
        long processingFlags = dirtyFlags & 0xcfL;
        if (processingFlags != 0L) {
            if (!shopOrderAllowed) {
                notProcessing = false;
            }
            if (processingFlags != 0L) {
                dirtyFlags |= notProcessing ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            notProcessing = false;
        }
        long rankFlags = dirtyFlags & 0x800000000000000L;
        Rank rank;
        boolean rankEnabled;
        LiveData<Rank> rankLiveData;
        // rankEnabled comes from isReached, with null counting as false. A false value sets high
        // bit 0x10, so the next block checks for a missing rank.
        if (rankFlags != 0L) {
            if (viewModel != null) {
                rankLiveData = viewModel.getRank();
            } else {
                rankLiveData = null;
            }
            updateLiveDataRegistration(1, rankLiveData);
            if (rankLiveData != null) {
                rank = rankLiveData.getValue();
            } else {
                rank = null;
            }
            Boolean rankEnabledValue;
            if (rank != null) {
                rankEnabledValue = rank.isReached;
            } else {
                rankEnabledValue = null;
            }
            rankEnabled = ViewDataBinding.safeUnbox(rankEnabledValue);
            if (rankFlags != 0L) {
                dirtyFlagsHigh |= rankEnabled ? 32L : 16L;
            }
        } else {
            rankLiveData = null;
            rank = null;
            rankEnabled = false;
        }
        boolean rankAllowsOrder;
        if ((dirtyFlagsHigh & 0x10L) != 0L) {
            if (viewModel != null) {
                rankLiveData = viewModel.getRank();
            }
            updateLiveDataRegistration(1, rankLiveData);
            if (rankLiveData != null) {
                rank = rankLiveData.getValue();
            }
            // A missing rank does not block the cart button: rank == null counts like a reached
            // rank.
            rankAllowsOrder = rank == null;
        } else {
            rankAllowsOrder = false;
        }
        // canShowCartButton needs the rank to be reached or absent, and then every earlier
        // condition, including not processing.
        boolean canShowCartButton = rankFlags != 0L ? (rankEnabled ? true : rankAllowsOrder) : false;
        long cartButtonFlags = dirtyFlags & 0xcfL;
        if (cartButtonFlags != 0L) {
            if (!notProcessing) {
                canShowCartButton = false;
            }
            if (cartButtonFlags != 0L) {
                if (canShowCartButton) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            canShowCartButton = false;
        }
        // When the cart button is possible, the rank's permissions are read. A null
        // isPreOrderAllowed counts as false, and then only a missing rank keeps rankAllowsOrder
        // true.
        long rankPermissionsFlags = dirtyFlags & 0x8000L;
        boolean rankPermissionAllowed;
        if (rankPermissionsFlags != 0L) {
            if (viewModel != null) {
                rankLiveData = viewModel.getRank();
            }
            updateLiveDataRegistration(1, rankLiveData);
            if (rankLiveData != null) {
                rank = rankLiveData.getValue();
            }
            Permissions rankPermissions;
            if (rank != null) {
                rankPermissions = rank.permissions;
            } else {
                rankPermissions = null;
            }
            rankPermissionAllowed = ViewDataBinding.safeUnbox(
                    rankPermissions != null ? rankPermissions.isPreOrderAllowed : null);
            if (rankPermissionsFlags != 0L) {
                if (rankPermissionAllowed) {
                    dirtyFlagsHigh |= 0x80000L;
                } else {
                    dirtyFlagsHigh |= 0x40000L;
                }
            }
        } else {
            rankPermissionAllowed = false;
        }
        if ((dirtyFlagsHigh & 0x40000L) != 0L) {
            rankAllowsOrder = rank == null;
        }
        if (rankPermissionsFlags != 0L) {
            if (rankPermissionAllowed) {
                rankAllowsOrder = true;
            }
        } else {
            rankAllowsOrder = false;
        }
        // Example: no rank, processing false, and all earlier checks passing. rankEnabled is
        // false, rank == null makes canShowCartButton true, the permission unboxes to false, and
        // rank == null again sets rankAllowsOrder. A rank that exists but is not reached hides the
        // button.
        long rankOrderFlags = dirtyFlags & 0xcfL;
        if (rankOrderFlags != 0L) {
            if (!canShowCartButton) {
                rankAllowsOrder = false;
            }
            if (rankOrderFlags != 0L) {
                dirtyFlags |= rankAllowsOrder ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            rankAllowsOrder = false;
        }
        boolean notRetailTemplate;
        // Bit 0x8000000000000 marks rankAllowsOrder as true. Only then is the template compared
        // with RETAIL's name, reusing templateName when no template is available.
        if ((0x8000000000000L & dirtyFlags) != 0L) {
            String retailTemplateName = Template.RETAIL.name();
            if (viewModel != null) {
                configurator = viewModel.getConfigurator();
            }
            if (configurator != null) {
                template = configurator.getTemplate();
            }
            notRetailTemplate = (template != null ? template.name() : templateName) != retailTemplateName;
        } else {
            notRetailTemplate = false;
        }
        // The add-to-cart button is VISIBLE only at the end of the whole chain: price not hidden,
        // shop loaded, offer and shop pre-order allowed, not processing, rank permitting, and
        // notRetailTemplate true.
        long addToCartFlags = dirtyFlags & 0xcfL;
        int addToCartVisibility = addToCartFlags != 0L
                ? ((rankAllowsOrder ? notRetailTemplate : false) ? View.VISIBLE : View.GONE)
                : 0;
        // Offer-driven texts and visibilities, applied on offer, view model or full-pass changes.
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(unitPriceText, unitPriceWithCurrency);
            overlapLayout.setVisibility(priceContainerVisibility);
            contentRecycler.setVisibility(productsVisibility);
            TextViewBindingAdapter.setText(shopNameText, shopName);
            shopNameText.setVisibility(shopNameVisibility);
            priceText.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(priceText, priceWithCurrency);
            contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(titleText, title);
            footerLayout.setVisibility(footerVisibility);
            this.oldPriceText.setVisibility(oldPriceVisibility);
            // The cash-back text is the localized label, a space, the percent and a percent sign,
            // so percent 5 gives the label followed by 5%. With no cash-back promotion the text is
            // cleared with null. The discount text follows the same pattern.
            TextViewBindingAdapter.setText(this.cashBackText, offer != null && offer.promotions != null && offer.promotions.cashBackPromotion != null ? cashBackText.getResources().getString(R.string.CASH_BACK) + " " + offer.promotions.cashBackPromotion.percent + "%" : null);
            TextViewBindingAdapter.setText(discountText, offer != null && offer.promotions != null && offer.promotions.discountPromotion != null ? discountText.getResources().getString(R.string.DISCOUNT) + " " + offer.promotions.discountPromotion.percent + "%" : null);
            // The novelty label appears only when isNovelty is exactly TRUE.
            TextViewBindingAdapter.setText(undefinedText, offer != null && Boolean.TRUE.equals(offer.isNovelty) ? undefinedText.getResources().getString(R.string.NOVELTY) : null);
            TextViewBindingAdapter.setText(shopAddressText, shopAddress);
            TextViewBindingAdapter.setText(availabilityText, availability);
            availabilityText.setVisibility(availabilityVisibility);
            this.availabilityIcon.setVisibility(availabilityIconVisibility);
            cashBackLayout.setVisibility(cashBackLayoutVisibility);
            TextViewBindingAdapter.setText(dateText, date);
            dateText.setVisibility(dateVisibility);
        }
        // 0x80 comes from invalidateAll or the initial -1, so this setup runs on the first pass
        // and after any later invalidateAll. Each run adds another spacing decoration to
        // promotionsRecycler, because addItemDecoration appends rather than replaces.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextBindingsKtKt.setTranslucentBackground(overlapLayout);
            contentRecycler.setNestedScrollingEnabled(false);
            contentRecycler.setLayoutManager(new LinearLayoutManager(contentRecycler.getContext()));
            contentRecycler.setHasFixedSize(false);
            errorPage.setClickListener(topBarClickListener);
            // The old price is struck through, in grey.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.setTextColor(
                    ViewDataBinding.getColorFromResource(oldPriceText, R.color.color_text_grey)
            );
            TextViewBindingAdapter.setDrawableStart(
                    availabilityIcon,
                    AppCompatResources.getDrawable(availabilityIcon.getContext(), R.drawable.ic_takeaway)
            );
            promotionsRecycler.setNestedScrollingEnabled(false);
            // The vertical spacing is the unit_dp_4 dimension converted to whole pixels.
            promotionsRecycler.addItemDecoration(
                    new LinearItemSpacing(
                            0,
                            (int) promotionsRecycler.getResources().getDimension(R.dimen.unit_dp_4),
                            0
                    )
            );
            promotionsRecycler.setLayoutManager(new LinearLayoutManager(promotionsRecycler.getContext()));
            promotionsRecycler.setHasFixedSize(false);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // setBackgroundTintList and ImageView.setImageTintList exist from API 21; below that
            // level, the cart colors are not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                addToCartButton.setBackgroundTintList(
                        ColorStateList.valueOf(addToCartBackgroundColor)
                );
                increaseButton.setBackgroundTintList(
                        ColorStateList.valueOf(favoriteIconBackgroundColor)
                );
                increaseButton.setImageTintList(
                        ColorStateList.valueOf(favoriteIconTint)
                );
            }
            decreaseButton.setVisibility(favoriteButtonVisibility);
            weightText.setVisibility(weightTextVisibility);
        }
        if (addToCartFlags != 0L) {
            addToCartButton.setVisibility(addToCartVisibility);
        }
        // Clickable and focusable follow the combined shop-and-offer result in orderAllowed;
        // visibility is set separately from the cart item.
        if ((dirtyFlags & 0xc5L) != 0L) {
            decreaseButton.setClickable(orderAllowed);
            decreaseButton.setFocusable(orderAllowed);
            increaseButton.setClickable(orderAllowed);
            increaseButton.setFocusable(orderAllowed);
        }
        // The error page receives the state as well, and gets its stub visibility from the same
        // state.
        if ((dirtyFlags & 0xd0L) != 0L) {
            errorPage.setState(state);
            errorPage.setStubVisibility(errorVisibility);
            ViewBindingsKtKt.setProgressVisibility(progressBar, progressVisibility);
            bonusLayout.setVisibility(contentVisibility);
            swipeRefresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0xe4L) != 0L) {
            // No cart item clears the text. Example: a weighted offer with quantity 3 formats
            // WEIGHT_UNITS with "3"; an unweighted offer shows preOrderCounter instead of the
            // quantity.
            TextViewBindingAdapter.setText(weightText, cartItem == null ? null : offer != null && offer.isWeighted() ? weightText.getResources().getString(R.string.WEIGHT_UNITS, String.valueOf(cartItem.getQuantity())) : String.valueOf(cartItem.preOrderCounter));
        }
        // Runs the included error page's own pending bindings in the same pass, after its state
        // and visibility have been set.
        ViewDataBinding.executeBindingsOn(errorPage);
    }

    /**
     * Routes a change callback by the local id used when the source was registered: 0 shop, 1
     * rank, 2 offer, 3 processing, 4 state, 5 cart item, 6 view model. Only fieldId 0 marks
     * anything dirty. Returning true lets the framework schedule a rebind; false ignores the
     * callback.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                {
                    LiveData shopLiveData = (LiveData) object;
                    // The shop is handled inline and sets bit 0x1. It also sets 0x4, because the
                    // shop name and address are bound together with the offer's fields.
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L | 4L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            case 1:
                {
                    LiveData rankLiveData = (LiveData) object;
                    return onChangeRank(fieldId);
                }
            case 2:
                {
                    LiveData offerLiveData = (LiveData) object;
                    return onChangeOffer(fieldId);
                }
            case 3:
                {
                    MutableLiveData processingLiveData = (MutableLiveData) object;
                    return onChangeProcessing(fieldId);
                }
            case 4:
                {
                    LiveData stateLiveData = (LiveData) object;
                    return onChangeState(fieldId);
                }
            case 5:
                {
                    LiveData cartItemLiveData = (LiveData) object;
                    return onChangeCartItem(fieldId);
                }
            case 6:
                {
                    OfferFragmentVM vm = (OfferFragmentVM) object;
                    return onChangeViewModel(fieldId);
                }
            default:
                return false;
        }
    }

    /**
     * Only variable id 18 is accepted, as the view model. It is registered under local id 6, and
     * 0x40, which every low-bit mask in executeBindings includes, makes the next pass re-read
     * every source. Other ids return false, so the caller learns the variable is unknown here.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (18 == variableId) {
            OfferFragmentVM vm = (OfferFragmentVM) variable;
            updateRegistration(6, vm);
            viewModel = vm;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(18);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Rank sets 0x2, which only the 0xcf, 0xef and 0xff masks include: the offer is re-read and
     * the add-to-cart chain is recomputed, but the offer texts are not rewritten.
     */
    public final boolean onChangeRank(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * State sets 0x10, which falls under 0xd0: only the progress, error page, bonus layout and
     * refresh state are reapplied.
     */
    public final boolean onChangeState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * The child error page's pending work also counts, so anything waiting on this binding waits
     * for it as well.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || dirtyFlagsHigh != 0L) {
                return true;
            }
        }
        if (errorPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags rather than ORing them. 0x80 alone, present in every low-bit mask,
     * recomputes everything and runs the one-time setup, and the error page is invalidated along
     * with it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
            dirtyFlagsHigh = 0L;
        }
        errorPage.invalidateAll();
        requestRebind();
    }

    /**
     * The error page gets the same owner, so its LiveData is observed with this binding's
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorPage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A change reported by the view model itself marks 0x40, the same bit setVariable uses, so the
     * next pass re-reads every source.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Cart item sets 0x20, read under 0xe0, 0xe4 and 0xef: button colors, decrease and weight
     * visibility, and the weight text.
     */
    public final boolean onChangeCartItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Processing sets 0x8, which falls inside 0xcf and 0xef, so the add-to-cart visibility is
     * recomputed.
     */
    public final boolean onChangeProcessing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Offer sets 0x4, which every offer-display mask includes, alongside the shop and cart masks
     * 0xc5 and 0xe4.
     */
    public final boolean onChangeOffer(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
}
