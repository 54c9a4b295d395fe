/*
 * Turns an Android layout resource id and the root view's tag into a new data binding object for
 * that view. A static table maps each R.layout id to a local number from 1 to 143. getDataBinder
 * splits that number into blocks of 50 and runs the switch for that block. The matching case
 * builds the binding only when the tag equals the "layout/<name>_0" string it expects. getLayoutId
 * goes the other way, from a tag string to the R.layout id, through the nested InnerLayoutIdLookup
 * map, so its result can be fed back into getDataBinder. Both tables are filled in static
 * initializers, and none of the code here writes them afterwards.
 */
package ua.com.wl.dlp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.RubricsFragmentBinding;
import app.databinding.ToParticipateInSocialProjectBinding;
import databinding.ItemGuestBinding;
import app.databinding.ProductPriceBinding;
import app.databinding.TransactionItemBinding;
import databinding.LayoutStubEmptyTransactionsHistoryBinding;
import databinding.FragmentCardBinding;
import app.databinding.HomeFragmentBinding;
import databinding.FragmentOrdersBinding;
import databinding.ShopRewardBottomSheetDialogBinding;
import databinding.ActivityAuthBinding;
import databinding.FragmentSearchOffersBinding;
import databinding.FragmentTransactionsHistoryBinding;
import databinding.ItemHtmlImageBinding;
import databinding.ItemPreOrderBinding;
import databinding.LayoutStubEmptyBookingsBinding;
import databinding.LayoutStubErrorListBinding;
import databinding.ActivityBarcodeScannerBinding;
import databinding.FragmentCartBinding;
import databinding.FragmentInviteBinding;
import app.databinding.PreOrderDetailBinding;
import databinding.ShopRewardReceiptBottomSheetDialogBinding;
import databinding.FragmentShopBinding;
import databinding.InfoHowWorksSocialProjectBottomSheetDialogBinding;
import databinding.ItemHtmlTextBinding;
import databinding.ItemPreOrderReceiptBinding;
import databinding.LayoutStubEmptyCartBinding;
import databinding.LayoutStubErrorPageBinding;
import databinding.StubLayoutBinding;
import databinding.FragmentChainBinding;
import databinding.FragmentLoyaltyOnboardingBinding;
import databinding.FragmentPreOrdersBinding;
import databinding.DeliveryBottomSheetDialogBinding;
import databinding.FragmentShopInfoBinding;
import databinding.ItemAppendBinding;
import databinding.ItemHtmlVideoBinding;
import databinding.ItemPromotionBinding;
import databinding.LayoutStubEmptyCouponsBinding;
import databinding.LayoutStubLoginWithoutRegistrationBinding;
import databinding.ThankYouForParticipatingSocialProjectBottomSheetDialogBinding;
import databinding.FragmentChainInfoBinding;
import databinding.FragmentMapBinding;
import databinding.FragmentProfileBinding;
import databinding.DialogBarcodeBinding;
import databinding.FragmentMapOnboardingBinding;
import databinding.FragmentShopSelectorBinding;
import databinding.ItemBookingBinding;
import databinding.ItemImageBinding;
import databinding.ItemShopBinding;
import databinding.LayoutStubEmptyHomePageBinding;
import databinding.LayoutStubSearchOffersBinding;
import databinding.ViewRatingBinding;
import databinding.FragmentChainsBinding;
import databinding.FragmentMenuOnboardingBinding;
import databinding.FragmentPromotionsBinding;
import databinding.ItemListSeparatorDateBinding;
import databinding.DialogOrderingCreatedBinding;
import databinding.FragmentShopsBinding;
import databinding.ItemCartBinding;
import databinding.ItemShopHappyHoursBinding;
import databinding.LayoutStubEmptyNewsFeedBinding;
import app.databinding.MaterialAlertDialogBinding;
import databinding.FragmentCitiesFilterBinding;
import databinding.FragmentNewsFeedBinding;
import databinding.FragmentPromotionsFilterBinding;
import databinding.ItemNewsFeedBinding;
import databinding.DialogPersonalInfoBinding;
import databinding.FragmentSignInBinding;
import databinding.ItemChainBinding;
import databinding.ItemShopPreOrderDeliveryPriceBinding;
import databinding.LayoutStubEmptyNotificationsHistoryBinding;
import app.databinding.MaterialAlertDialogInputTextBinding;
import databinding.FragmentCitySelectorBinding;
import databinding.FragmentNotificationsHistoryBinding;
import databinding.FragmentPromotionsFilterRetailBinding;
import databinding.ItemCityBinding;
import databinding.ItemNewsFeedHomeBinding;
import databinding.MaterialDialogProgressLayoutBinding;
import databinding.DialogShowQrCodeBinding;
import databinding.FragmentPromotionsOnboardingBinding;
import app.databinding.SignUpFragmentBinding;
import databinding.ItemCitySelectorBinding;
import databinding.ItemShopPreOrderWorkScheduleBinding;
import databinding.LayoutStubEmptyOffersBinding;
import databinding.FragmentCouponBinding;
import databinding.FragmentNoveltyOffersBinding;
import app.databinding.BonusesItemBinding;
import app.databinding.HistoryItemBinding;
import databinding.OrderingDateTimeBottomSheetDialogBinding;
import databinding.DialogViewCustomFeedbackSentBinding;
import app.databinding.OverallPromotionsFragmentBinding;
import app.databinding.SignUpByLoyaltyCardFragmentBinding;
import databinding.ItemShopRewardBinding;
import databinding.LayoutStubEmptyOrdersBinding;
import databinding.FragmentCouponsBinding;
import app.databinding.OfferBindingImpl;
import databinding.ItemContainerBodyRankBinding;
import databinding.ItemOfferBinding;
import databinding.OrderingPaymentTypeBottomSheetDialogBinding;
import databinding.FragmentAboutDeveloperBinding;
import databinding.FragmentPurchasesBinding;
import databinding.FragmentSocialProjectsBinding;
import databinding.ItemContainerRankBinding;
import databinding.ItemShopRewardReceiptBinding;
import databinding.LayoutStubEmptyPageBinding;
import databinding.FragmentDeleteAccountFirstStepBinding;
import databinding.FragmentOnboardingViewPagerBinding;
import databinding.FragmentPushOnboardingBinding;
import databinding.ItemOfferNoveltyBinding;
import databinding.OrderingPersonCountBottomSheetDialogBinding;
import databinding.FragmentAuthenticationBinding;
import databinding.FragmentSocialProjectsDetailBinding;
import databinding.ItemContainerRankSelectionCriteriaBinding;
import databinding.ItemShopSelectorBinding;
import databinding.LayoutStubEmptyPreOrdersBinding;
import databinding.FragmentDeleteAccountSecondStepBinding;
import databinding.FragmentOrderBinding;
import databinding.FragmentRanksBinding;
import databinding.ItemOfferPromoBinding;
import databinding.ItemShopServiceBinding;
import databinding.ProgressLayoutBinding;
import app.databinding.BookBindingImpl;
import databinding.FragmentReferralSystemOnboardingBinding;
import app.databinding.SocialProjectsListBindingImpl;
import databinding.ItemCouponBinding;
import databinding.LayoutStubEmptyPromotionsBinding;
import databinding.FragmentEstablishmentsBinding;
import app.databinding.OrderRateFragmentBinding;
import app.databinding.OrderRateItemBinding;
import databinding.ItemSocialProjectBinding;
import databinding.ReservationBottomSheetDialogBinding;
import databinding.FragmentBookingBinding;
import databinding.FragmentRubricOffersBinding;
import databinding.FragmentSplashBinding;
import databinding.ItemFlipperBinding;
import databinding.ItemOrderPromoBinding;
import databinding.LayoutStubEmptySearchBinding;
import databinding.FragmentFeedbackBinding;
import app.databinding.OrderingFragmentBinding;
import databinding.ItemTimeBinding;
import databinding.ShopHappyHoursBottomSheetDialogBinding;
import databinding.FragmentBookingsBinding;

import io.uployal.juicebar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads the two static tables, so any instance behaves like
 * any other. Adding a layout takes three edits that must agree. First, a layoutIds entry with the
 * next free local number. Second, a case for that number in the switch of the block it falls in.
 * Third, an sKeys entry whose key is the exact tag literal that case compares against. If one of
 * the three is missing, the layout either returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local numbers used as switch labels below.
   * SparseIntArray.get returns 0 for a key it does not hold, so no layout is given the number 0; a
   * result of 0 then means the layout is not handled by this mapper. Each value must be unique. If
   * two layouts shared one number, both would reach the same case, and the one whose tag is not
   * the literal there would always throw.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(142);

  static {
    // Numbers 1 to 142 follow the alphabetical order of the layout names. That order only has to
    // agree with the case labels, not with the R.layout ids themselves, which are whatever the
    // resource build assigns.
    layoutIds.put(R.layout.activity_auth, 1);
    layoutIds.put(R.layout.activity_barcode_scanner, 2);
    layoutIds.put(R.layout.delivery_bottom_sheet_dialog, 3);
    layoutIds.put(R.layout.dialog_barcode, 4);
    layoutIds.put(R.layout.dialog_ordering_created, 5);
    layoutIds.put(R.layout.dialog_personal_info, 6);
    layoutIds.put(R.layout.dialog_show_qr_code, 7);
    layoutIds.put(R.layout.dialog_view_custom_feedback_sent, 8);
    layoutIds.put(R.layout.fragment_about_developer, 9);
    layoutIds.put(R.layout.fragment_authentication, 10);
    // fragment_book gets local number 11; case 11 builds BookBindingImpl, so the binding class for
    // a layout cannot be guessed from the layout name.
    layoutIds.put(R.layout.fragment_book, 11);
    layoutIds.put(R.layout.fragment_booking, 12);
    layoutIds.put(R.layout.fragment_bookings, 13);
    layoutIds.put(R.layout.fragment_card, 14);
    layoutIds.put(R.layout.fragment_cart, 15);
    layoutIds.put(R.layout.fragment_chain, 16);
    layoutIds.put(R.layout.fragment_chain_info, 17);
    layoutIds.put(R.layout.fragment_chains, 18);
    layoutIds.put(R.layout.fragment_cities_filter, 19);
    layoutIds.put(R.layout.fragment_city_selector, 20);
    layoutIds.put(R.layout.fragment_coupon, 21);
    layoutIds.put(R.layout.fragment_coupons, 22);
    layoutIds.put(R.layout.fragment_delete_account_first_step, 23);
    layoutIds.put(R.layout.fragment_delete_account_second_step, 24);
    layoutIds.put(R.layout.fragment_establishments, 25);
    layoutIds.put(R.layout.fragment_feedback, 26);
    // fragment_home gets 27, which is block 0 because (27 - 1) / 50 = 0; its case builds
    // HomeFragmentBinding.
    layoutIds.put(R.layout.fragment_home, 27);
    layoutIds.put(R.layout.fragment_invite, 28);
    layoutIds.put(R.layout.fragment_loyalty_onboarding, 29);
    layoutIds.put(R.layout.fragment_map, 30);
    layoutIds.put(R.layout.fragment_map_onboarding, 31);
    layoutIds.put(R.layout.fragment_menu_onboarding, 32);
    layoutIds.put(R.layout.fragment_news_feed, 33);
    layoutIds.put(R.layout.fragment_notifications_history, 34);
    layoutIds.put(R.layout.fragment_novelty_offers, 35);
    layoutIds.put(R.layout.fragment_offer, 36);
    layoutIds.put(R.layout.fragment_onboarding_view_pager, 37);
    layoutIds.put(R.layout.fragment_order, 38);
    layoutIds.put(R.layout.fragment_order_rate, 39);
    layoutIds.put(R.layout.fragment_ordering, 40);
    layoutIds.put(R.layout.fragment_orders, 41);
    layoutIds.put(R.layout.fragment_pre_order, 42);
    layoutIds.put(R.layout.fragment_pre_orders, 43);
    layoutIds.put(R.layout.fragment_profile, 44);
    layoutIds.put(R.layout.fragment_promotions, 45);
    layoutIds.put(R.layout.fragment_promotions_filter, 46);
    layoutIds.put(R.layout.fragment_promotions_filter_retail, 47);
    layoutIds.put(R.layout.fragment_promotions_onboarding, 48);
    layoutIds.put(R.layout.fragment_promotions_overall, 49);
    // 50 is the last number of block 0: (50 - 1) / 50 = 0. The next line's 51 gives (51 - 1) / 50
    // = 1 and moves to the second switch.
    layoutIds.put(R.layout.fragment_purchases, 50);
    layoutIds.put(R.layout.fragment_push_onboarding, 51);
    layoutIds.put(R.layout.fragment_ranks, 52);
    layoutIds.put(R.layout.fragment_referral_system_onboarding, 53);
    layoutIds.put(R.layout.fragment_rubric_offers, 54);
    layoutIds.put(R.layout.fragment_rubrics, 55);
    layoutIds.put(R.layout.fragment_search_offers, 56);
    layoutIds.put(R.layout.fragment_shop, 57);
    layoutIds.put(R.layout.fragment_shop_info, 58);
    layoutIds.put(R.layout.fragment_shop_selector, 59);
    layoutIds.put(R.layout.fragment_shops, 60);
    layoutIds.put(R.layout.fragment_sign_in, 61);
    layoutIds.put(R.layout.fragment_sign_up, 62);
    layoutIds.put(R.layout.fragment_sign_up_by_loyalty_card, 63);
    layoutIds.put(R.layout.fragment_social_projects, 64);
    layoutIds.put(R.layout.fragment_social_projects_detail, 65);
    layoutIds.put(R.layout.fragment_social_projects_list, 66);
    layoutIds.put(R.layout.fragment_splash, 67);
    layoutIds.put(R.layout.fragment_to_participate_in_social_project, 68);
    layoutIds.put(R.layout.fragment_transactions_history, 69);
    layoutIds.put(R.layout.info_how_works_social_project_bottom_sheet_dialog, 70);
    layoutIds.put(R.layout.item_append, 71);
    layoutIds.put(R.layout.item_booking, 72);
    layoutIds.put(R.layout.item_cart, 73);
    layoutIds.put(R.layout.item_chain, 74);
    layoutIds.put(R.layout.item_city, 75);
    layoutIds.put(R.layout.item_city_selector, 76);
    // item_consumer_referrals gets 77, handled in block 1 by a case that builds
    // BonusesItemBinding.
    layoutIds.put(R.layout.item_consumer_referrals, 77);
    layoutIds.put(R.layout.item_container_body_rank, 78);
    layoutIds.put(R.layout.item_container_rank, 79);
    layoutIds.put(R.layout.item_container_rank_selection_criteria, 80);
    layoutIds.put(R.layout.item_coupon, 81);
    layoutIds.put(R.layout.item_flipper, 82);
    layoutIds.put(R.layout.item_guest, 83);
    layoutIds.put(R.layout.item_html_image, 84);
    layoutIds.put(R.layout.item_html_text, 85);
    layoutIds.put(R.layout.item_html_video, 86);
    layoutIds.put(R.layout.item_image, 87);
    layoutIds.put(R.layout.item_list_separator_date, 88);
    layoutIds.put(R.layout.item_news_feed, 89);
    layoutIds.put(R.layout.item_news_feed_home, 90);
    layoutIds.put(R.layout.item_notification_history, 91);
    layoutIds.put(R.layout.item_offer, 92);
    layoutIds.put(R.layout.item_offer_novelty, 93);
    layoutIds.put(R.layout.item_offer_promo, 94);
    layoutIds.put(R.layout.item_order, 95);
    layoutIds.put(R.layout.item_order_promo, 96);
    layoutIds.put(R.layout.item_order_receipt, 97);
    layoutIds.put(R.layout.item_pre_order, 98);
    layoutIds.put(R.layout.item_pre_order_receipt, 99);
    // 100 closes block 1, since (100 - 1) / 50 = 1. From 101 on, (101 - 1) / 50 = 2, and the
    // numbers are resolved by getHighIdDataBinder.
    layoutIds.put(R.layout.item_promotion, 100);
    layoutIds.put(R.layout.item_shop, 101);
    layoutIds.put(R.layout.item_shop_happy_hours, 102);
    layoutIds.put(R.layout.item_shop_pre_order_delivery_price, 103);
    layoutIds.put(R.layout.item_shop_pre_order_work_schedule, 104);
    layoutIds.put(R.layout.item_shop_reward, 105);
    layoutIds.put(R.layout.item_shop_reward_receipt, 106);
    layoutIds.put(R.layout.item_shop_selector, 107);
    layoutIds.put(R.layout.item_shop_service, 108);
    layoutIds.put(R.layout.item_social_project, 109);
    layoutIds.put(R.layout.item_time, 110);
    layoutIds.put(R.layout.item_transaction_history, 111);
    // The layout_stub_ layouts take the consecutive numbers 112 to 128, so all of them fall in
    // block 2.
    layoutIds.put(R.layout.layout_stub_empty_bookings, 112);
    layoutIds.put(R.layout.layout_stub_empty_cart, 113);
    layoutIds.put(R.layout.layout_stub_empty_coupons, 114);
    layoutIds.put(R.layout.layout_stub_empty_home_page, 115);
    layoutIds.put(R.layout.layout_stub_empty_news_feed, 116);
    layoutIds.put(R.layout.layout_stub_empty_notifications_history, 117);
    layoutIds.put(R.layout.layout_stub_empty_offers, 118);
    layoutIds.put(R.layout.layout_stub_empty_orders, 119);
    layoutIds.put(R.layout.layout_stub_empty_page, 120);
    layoutIds.put(R.layout.layout_stub_empty_pre_orders, 121);
    layoutIds.put(R.layout.layout_stub_empty_promotions, 122);
    layoutIds.put(R.layout.layout_stub_empty_search, 123);
    layoutIds.put(R.layout.layout_stub_empty_transactions_history, 124);
    layoutIds.put(R.layout.layout_stub_error_list, 125);
    layoutIds.put(R.layout.layout_stub_error_page, 126);
    layoutIds.put(R.layout.layout_stub_login_without_registration, 127);
    layoutIds.put(R.layout.layout_stub_search_offers, 128);
    layoutIds.put(R.layout.material_alert_dialog, 129);
    layoutIds.put(R.layout.material_alert_dialog_input_text, 130);
    layoutIds.put(R.layout.material_dialog_progress_layout, 131);
    layoutIds.put(R.layout.ordering_date_time_bottom_sheet_dialog, 132);
    layoutIds.put(R.layout.ordering_payment_type_bottom_sheet_dialog, 133);
    layoutIds.put(R.layout.ordering_person_count_bottom_sheet_dialog, 134);
    layoutIds.put(R.layout.progress_layout, 135);
    layoutIds.put(R.layout.reservation_bottom_sheet_dialog, 136);
    layoutIds.put(R.layout.shop_happy_hours_bottom_sheet_dialog, 137);
    layoutIds.put(R.layout.shop_reward_bottom_sheet_dialog, 138);
    layoutIds.put(R.layout.shop_reward_receipt_bottom_sheet_dialog, 139);
    layoutIds.put(R.layout.stub_layout, 140);
    layoutIds.put(R.layout.thank_you_for_participating_social_project_bottom_sheet_dialog, 141);
    layoutIds.put(R.layout.view_rating, 142);
    // activity_main sits outside the alphabetical run with number 143, and (143 - 1) / 50 = 2
    // keeps it in the block-2 switch. Block 2 ends at 150. A number of 151 or more would give
    // block 3, which getDataBinder never tests, so such a layout would silently return null.
    layoutIds.put(R.layout.activity_main, 143);
  }

  /**
   * Builds the binding for a single inflated root view and creates a new binding on each call;
   * nothing is cached. It returns null when the R.layout id is not in layoutIds. For a mapped
   * layout it throws RuntimeException when the view has no tag, and IllegalArgumentException when
   * the tag names a different layout. Otherwise the local number picks one of three switches, and
   * the third of these lives in getHighIdDataBinder.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id absent from the table comes back as 0. The test below therefore sends unknown
    // layouts straight to the final return null, before the tag is even read.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Local numbers start at 1, so this test separates mapped layouts from the 0 returned for
    // absent keys. Every stored value is positive, so a negative result does not occur.
    if(localizedLayoutId > 0) {
      // Each case compares this tag with a fixed string, so the tag has to be on the root view
      // before this method is called. The tag is read once here and handed on unchanged to the
      // block-2 helper.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout with no tag fails here, before any block is chosen. Because of this
        // check, an untagged view of a known layout never yields null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 ids each
      int group = (localizedLayoutId - 1) / 50;
      // For example, local number 9 gives (9 - 1) / 50 = 0 and lands in this switch. Every number
      // from 1 to 50 has a case, and each case either returns or throws, so control never leaves
      // this block normally.
      if(group == 0) {
        // The switch is on the full local number, not on an offset inside the block, so the case
        // labels equal the layoutIds values directly.
        switch(localizedLayoutId) {
          // Each case returns a new binding when the tag is exactly the expected string; otherwise
          // it throws IllegalArgumentException naming the layout and the tag received. A view
          // tagged for another layout therefore fails at once instead of being bound to the wrong
          // class.
          case  1: {
            // equals is called on the literal, not on the tag, so a tag that is not a String
            // simply compares unequal and reaches the throw below.
            if ("layout/activity_auth_0".equals(tag)) {
              return new ActivityAuthBinding(view, component);
            }
            // The message carries both names. For example, a view tagged "layout/dialog_barcode_0"
            // passed with R.layout.activity_auth reports "The tag for activity_auth is invalid.
            // Received: layout/dialog_barcode_0". That points to a caller passing the wrong layout
            // id for the view.
            throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/activity_barcode_scanner_0".equals(tag)) {
              return new ActivityBarcodeScannerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_barcode_scanner is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/delivery_bottom_sheet_dialog_0".equals(tag)) {
              return new DeliveryBottomSheetDialogBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for delivery_bottom_sheet_dialog is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/dialog_barcode_0".equals(tag)) {
              return new DialogBarcodeBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_barcode is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/dialog_ordering_created_0".equals(tag)) {
              return new DialogOrderingCreatedBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_ordering_created is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/dialog_personal_info_0".equals(tag)) {
              return new DialogPersonalInfoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_personal_info is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/dialog_show_qr_code_0".equals(tag)) {
              return new DialogShowQrCodeBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_show_qr_code is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/dialog_view_custom_feedback_sent_0".equals(tag)) {
              return new DialogViewCustomFeedbackSentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_view_custom_feedback_sent is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/fragment_about_developer_0".equals(tag)) {
              return new FragmentAboutDeveloperBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_about_developer is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/fragment_authentication_0".equals(tag)) {
              return new FragmentAuthenticationBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
          }
          // fragment_book is wrapped by BookBindingImpl, so look the layout up in this switch
          // rather than deriving a class name from it.
          case  11: {
            if ("layout/fragment_book_0".equals(tag)) {
              return new BookBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/fragment_booking_0".equals(tag)) {
              return new FragmentBookingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_booking is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/fragment_bookings_0".equals(tag)) {
              return new FragmentBookingsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_bookings is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/fragment_card_0".equals(tag)) {
              return new FragmentCardBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/fragment_cart_0".equals(tag)) {
              return new FragmentCartBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/fragment_chain_0".equals(tag)) {
              return new FragmentChainBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_chain is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/fragment_chain_info_0".equals(tag)) {
              return new FragmentChainInfoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_chain_info is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/fragment_chains_0".equals(tag)) {
              return new FragmentChainsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_chains is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/fragment_cities_filter_0".equals(tag)) {
              return new FragmentCitiesFilterBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_cities_filter is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/fragment_city_selector_0".equals(tag)) {
              return new FragmentCitySelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_city_selector is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/fragment_coupon_0".equals(tag)) {
              return new FragmentCouponBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/fragment_coupons_0".equals(tag)) {
              return new FragmentCouponsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_coupons is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/fragment_delete_account_first_step_0".equals(tag)) {
              return new FragmentDeleteAccountFirstStepBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_delete_account_first_step is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/fragment_delete_account_second_step_0".equals(tag)) {
              return new FragmentDeleteAccountSecondStepBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_delete_account_second_step is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/fragment_establishments_0".equals(tag)) {
              return new FragmentEstablishmentsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_establishments is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/fragment_feedback_0".equals(tag)) {
              return new FragmentFeedbackBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
          }
          // fragment_home is bound by HomeFragmentBinding, which is imported from the
          // app.databinding package rather than from databinding like most bindings here.
          case  27: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new HomeFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/fragment_invite_0".equals(tag)) {
              return new FragmentInviteBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/fragment_loyalty_onboarding_0".equals(tag)) {
              return new FragmentLoyaltyOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_loyalty_onboarding is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/fragment_map_0".equals(tag)) {
              return new FragmentMapBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/fragment_map_onboarding_0".equals(tag)) {
              return new FragmentMapOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_map_onboarding is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/fragment_menu_onboarding_0".equals(tag)) {
              return new FragmentMenuOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_menu_onboarding is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/fragment_news_feed_0".equals(tag)) {
              return new FragmentNewsFeedBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_news_feed is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/fragment_notifications_history_0".equals(tag)) {
              return new FragmentNotificationsHistoryBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_notifications_history is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/fragment_novelty_offers_0".equals(tag)) {
              return new FragmentNoveltyOffersBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_novelty_offers is invalid. Received: " + tag);
          }
          // fragment_offer maps to OfferBindingImpl, another binding from the app.databinding
          // package whose name differs from the layout name.
          case  36: {
            if ("layout/fragment_offer_0".equals(tag)) {
              return new OfferBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/fragment_onboarding_view_pager_0".equals(tag)) {
              return new FragmentOnboardingViewPagerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/fragment_order_0".equals(tag)) {
              return new FragmentOrderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
          }
          // fragment_order_rate is bound by OrderRateFragmentBinding. Do not confuse it with
          // OrderRateItemBinding, which case 95 uses for item_order.
          case  39: {
            if ("layout/fragment_order_rate_0".equals(tag)) {
              return new OrderRateFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_order_rate is invalid. Received: " + tag);
          }
          // fragment_ordering is bound by OrderingFragmentBinding from app.databinding.
          case  40: {
            if ("layout/fragment_ordering_0".equals(tag)) {
              return new OrderingFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_ordering is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/fragment_orders_0".equals(tag)) {
              return new FragmentOrdersBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
          }
          // fragment_pre_order is bound by PreOrderDetailBinding, while fragment_pre_orders in the
          // next case keeps the name-based FragmentPreOrdersBinding.
          case  42: {
            if ("layout/fragment_pre_order_0".equals(tag)) {
              return new PreOrderDetailBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_pre_order is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/fragment_pre_orders_0".equals(tag)) {
              return new FragmentPreOrdersBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_pre_orders is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new FragmentProfileBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/fragment_promotions_0".equals(tag)) {
              return new FragmentPromotionsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/fragment_promotions_filter_0".equals(tag)) {
              return new FragmentPromotionsFilterBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_promotions_filter is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/fragment_promotions_filter_retail_0".equals(tag)) {
              return new FragmentPromotionsFilterRetailBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_promotions_filter_retail is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/fragment_promotions_onboarding_0".equals(tag)) {
              return new FragmentPromotionsOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_promotions_onboarding is invalid. Received: " + tag);
          }
          // fragment_promotions_overall is bound by OverallPromotionsFragmentBinding, with the
          // words in a different order from the layout name.
          case  49: {
            if ("layout/fragment_promotions_overall_0".equals(tag)) {
              return new OverallPromotionsFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_promotions_overall is invalid. Received: " + tag);
          }
          // Last case of block 0. A new layout given a number up to 50 would need its case here,
          // not in the block-1 switch.
          case  50: {
            if ("layout/fragment_purchases_0".equals(tag)) {
              return new FragmentPurchasesBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_purchases is invalid. Received: " + tag);
          }
        }
      }
      // Group 1 covers local numbers 51 to 100; for example, item_city's 75 gives (75 - 1) / 50 =
      // 1. group is computed once, and the three if tests compare it with distinct values, so at
      // most one switch runs per call.
      if(group == 1) {
        // Cases here are labelled 51 to 100, again using the raw local number rather than an
        // offset inside the block.
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/fragment_push_onboarding_0".equals(tag)) {
              return new FragmentPushOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_push_onboarding is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/fragment_ranks_0".equals(tag)) {
              return new FragmentRanksBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_ranks is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/fragment_referral_system_onboarding_0".equals(tag)) {
              return new FragmentReferralSystemOnboardingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_referral_system_onboarding is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/fragment_rubric_offers_0".equals(tag)) {
              return new FragmentRubricOffersBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_rubric_offers is invalid. Received: " + tag);
          }
          // fragment_rubrics is bound by RubricsFragmentBinding, one of the few renamed bindings
          // imported from databinding instead of app.databinding.
          case  55: {
            if ("layout/fragment_rubrics_0".equals(tag)) {
              return new RubricsFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_rubrics is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/fragment_search_offers_0".equals(tag)) {
              return new FragmentSearchOffersBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/fragment_shop_0".equals(tag)) {
              return new FragmentShopBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/fragment_shop_info_0".equals(tag)) {
              return new FragmentShopInfoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_shop_info is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/fragment_shop_selector_0".equals(tag)) {
              return new FragmentShopSelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_shop_selector is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/fragment_shops_0".equals(tag)) {
              return new FragmentShopsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_shops is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/fragment_sign_in_0".equals(tag)) {
              return new FragmentSignInBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
          }
          // fragment_sign_up is bound by SignUpFragmentBinding from app.databinding.
          case  62: {
            if ("layout/fragment_sign_up_0".equals(tag)) {
              return new SignUpFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
          }
          // fragment_sign_up_by_loyalty_card is bound by SignUpByLoyaltyCardFragmentBinding, also
          // from app.databinding.
          case  63: {
            if ("layout/fragment_sign_up_by_loyalty_card_0".equals(tag)) {
              return new SignUpByLoyaltyCardFragmentBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_up_by_loyalty_card is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/fragment_social_projects_0".equals(tag)) {
              return new FragmentSocialProjectsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_social_projects is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/fragment_social_projects_detail_0".equals(tag)) {
              return new FragmentSocialProjectsDetailBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_social_projects_detail is invalid. Received: " + tag);
          }
          // fragment_social_projects_list is bound by SocialProjectsListBindingImpl, whereas the
          // neighbouring social project layouts keep name-based binding classes.
          case  66: {
            if ("layout/fragment_social_projects_list_0".equals(tag)) {
              return new SocialProjectsListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_social_projects_list is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/fragment_splash_0".equals(tag)) {
              return new FragmentSplashBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
          }
          // fragment_to_participate_in_social_project is bound by
          // ToParticipateInSocialProjectBinding, which drops the Fragment prefix.
          case  68: {
            if ("layout/fragment_to_participate_in_social_project_0".equals(tag)) {
              return new ToParticipateInSocialProjectBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_to_participate_in_social_project is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/fragment_transactions_history_0".equals(tag)) {
              return new FragmentTransactionsHistoryBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_transactions_history is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/info_how_works_social_project_bottom_sheet_dialog_0".equals(tag)) {
              return new InfoHowWorksSocialProjectBottomSheetDialogBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for info_how_works_social_project_bottom_sheet_dialog is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/item_append_0".equals(tag)) {
              return new ItemAppendBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_append is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/item_booking_0".equals(tag)) {
              return new ItemBookingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/item_cart_0".equals(tag)) {
              return new ItemCartBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/item_chain_0".equals(tag)) {
              return new ItemChainBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_chain is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/item_city_0".equals(tag)) {
              return new ItemCityBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/item_city_selector_0".equals(tag)) {
              return new ItemCitySelectorBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_city_selector is invalid. Received: " + tag);
          }
          // item_consumer_referrals is bound by BonusesItemBinding; the class name shares no word
          // with the layout name.
          case  77: {
            if ("layout/item_consumer_referrals_0".equals(tag)) {
              return new BonusesItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_consumer_referrals is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/item_container_body_rank_0".equals(tag)) {
              return new ItemContainerBodyRankBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_container_body_rank is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/item_container_rank_0".equals(tag)) {
              return new ItemContainerRankBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_container_rank is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/item_container_rank_selection_criteria_0".equals(tag)) {
              return new ItemContainerRankSelectionCriteriaBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_container_rank_selection_criteria is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/item_coupon_0".equals(tag)) {
              return new ItemCouponBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/item_flipper_0".equals(tag)) {
              return new ItemFlipperBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_flipper is invalid. Received: " + tag);
          }
          case  83: {
            if ("layout/item_guest_0".equals(tag)) {
              return new ItemGuestBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_guest is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/item_html_image_0".equals(tag)) {
              return new ItemHtmlImageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_html_image is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/item_html_text_0".equals(tag)) {
              return new ItemHtmlTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_html_text is invalid. Received: " + tag);
          }
          // item_html_image, item_html_text and item_html_video hold the consecutive numbers 84 to
          // 86, so all three are resolved in this block.
          case  86: {
            if ("layout/item_html_video_0".equals(tag)) {
              return new ItemHtmlVideoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_html_video is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/item_image_0".equals(tag)) {
              return new ItemImageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/item_list_separator_date_0".equals(tag)) {
              return new ItemListSeparatorDateBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_list_separator_date is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/item_news_feed_0".equals(tag)) {
              return new ItemNewsFeedBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_news_feed is invalid. Received: " + tag);
          }
          case  90: {
            if ("layout/item_news_feed_home_0".equals(tag)) {
              return new ItemNewsFeedHomeBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_news_feed_home is invalid. Received: " + tag);
          }
          // item_notification_history is bound by HistoryItemBinding from app.databinding.
          case  91: {
            if ("layout/item_notification_history_0".equals(tag)) {
              return new HistoryItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_notification_history is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/item_offer_0".equals(tag)) {
              return new ItemOfferBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/item_offer_novelty_0".equals(tag)) {
              return new ItemOfferNoveltyBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_offer_novelty is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/item_offer_promo_0".equals(tag)) {
              return new ItemOfferPromoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_offer_promo is invalid. Received: " + tag);
          }
          // item_order is bound by OrderRateItemBinding, a different class from the
          // OrderRateFragmentBinding used for fragment_order_rate in case 39.
          case  95: {
            if ("layout/item_order_0".equals(tag)) {
              return new OrderRateItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
          }
          case  96: {
            if ("layout/item_order_promo_0".equals(tag)) {
              return new ItemOrderPromoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_order_promo is invalid. Received: " + tag);
          }
          // item_order_receipt is bound by ProductPriceBinding; item_pre_order_receipt two cases
          // below keeps its name-based class.
          case  97: {
            if ("layout/item_order_receipt_0".equals(tag)) {
              return new ProductPriceBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_order_receipt is invalid. Received: " + tag);
          }
          case  98: {
            if ("layout/item_pre_order_0".equals(tag)) {
              return new ItemPreOrderBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_pre_order is invalid. Received: " + tag);
          }
          case  99: {
            if ("layout/item_pre_order_receipt_0".equals(tag)) {
              return new ItemPreOrderReceiptBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_pre_order_receipt is invalid. Received: " + tag);
          }
          // Last case of block 1. Numbers above 100 are never tested in this switch because group
          // is already 2 for them.
          case  100: {
            if ("layout/item_promotion_0".equals(tag)) {
              return new ItemPromotionBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
          }
        }
      }
      // Numbers 101 to 150 are handed on together with the tag that was already read and checked
      // for null, so the helper does not read the view's tag again.
      if(group == 2) {
        return getHighIdDataBinder(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for R.layout ids that are not in layoutIds, and for any local number whose block has
    // no switch or no matching case.
    return null;
  }

  /**
   * Resolves the block-2 local numbers with the same rule as the other blocks: an exact tag match
   * builds the binding, and any other tag throws. It does not check for a null tag itself. Called
   * directly with a null tag, it fails every equals test and ends in the matching case's
   * IllegalArgumentException, with "null" in the message, instead of getDataBinder's
   * RuntimeException.
   */
  public static ViewDataBinding getHighIdDataBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Labels run from 101 to 143. Numbers 144 to 150 would still be sent here by getDataBinder but
    // match no case, and they end in the null at the bottom.
    switch(localizedLayoutId) {
      // item_shop is number 101, and (101 - 1) / 50 = 2 makes it the first number served here.
      case  101: {
        if ("layout/item_shop_0".equals(tag)) {
          return new ItemShopBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_shop_happy_hours_0".equals(tag)) {
          return new ItemShopHappyHoursBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_happy_hours is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/item_shop_pre_order_delivery_price_0".equals(tag)) {
          return new ItemShopPreOrderDeliveryPriceBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_pre_order_delivery_price is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/item_shop_pre_order_work_schedule_0".equals(tag)) {
          return new ItemShopPreOrderWorkScheduleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_pre_order_work_schedule is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/item_shop_reward_0".equals(tag)) {
          return new ItemShopRewardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_reward is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/item_shop_reward_receipt_0".equals(tag)) {
          return new ItemShopRewardReceiptBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_reward_receipt is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_shop_selector_0".equals(tag)) {
          return new ItemShopSelectorBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_selector is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_shop_service_0".equals(tag)) {
          return new ItemShopServiceBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_shop_service is invalid. Received: " + tag);
      }
      // item_social_project is number 109; like its neighbours in this block, it uses a binding
      // class named after the layout.
      case  109: {
        if ("layout/item_social_project_0".equals(tag)) {
          return new ItemSocialProjectBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_social_project is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_time_0".equals(tag)) {
          return new ItemTimeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
      }
      // item_transaction_history is bound by TransactionItemBinding from app.databinding, not by a
      // class named after the layout.
      case  111: {
        if ("layout/item_transaction_history_0".equals(tag)) {
          return new TransactionItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
      }
      // First of the layout_stub_ cases, which run from 112 to 128. Each one builds its own
      // binding class, so the stubs are not interchangeable even where their names are close.
      case  112: {
        if ("layout/layout_stub_empty_bookings_0".equals(tag)) {
          return new LayoutStubEmptyBookingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_bookings is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/layout_stub_empty_cart_0".equals(tag)) {
          return new LayoutStubEmptyCartBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_cart is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/layout_stub_empty_coupons_0".equals(tag)) {
          return new LayoutStubEmptyCouponsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_coupons is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/layout_stub_empty_home_page_0".equals(tag)) {
          return new LayoutStubEmptyHomePageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_home_page is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/layout_stub_empty_news_feed_0".equals(tag)) {
          return new LayoutStubEmptyNewsFeedBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_news_feed is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/layout_stub_empty_notifications_history_0".equals(tag)) {
          return new LayoutStubEmptyNotificationsHistoryBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_notifications_history is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/layout_stub_empty_offers_0".equals(tag)) {
          return new LayoutStubEmptyOffersBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_offers is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/layout_stub_empty_orders_0".equals(tag)) {
          return new LayoutStubEmptyOrdersBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_orders is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/layout_stub_empty_page_0".equals(tag)) {
          return new LayoutStubEmptyPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_page is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/layout_stub_empty_pre_orders_0".equals(tag)) {
          return new LayoutStubEmptyPreOrdersBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_pre_orders is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/layout_stub_empty_promotions_0".equals(tag)) {
          return new LayoutStubEmptyPromotionsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_promotions is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/layout_stub_empty_search_0".equals(tag)) {
          return new LayoutStubEmptySearchBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_search is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/layout_stub_empty_transactions_history_0".equals(tag)) {
          return new LayoutStubEmptyTransactionsHistoryBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_empty_transactions_history is invalid. Received: " + tag);
      }
      // layout_stub_error_list and layout_stub_error_page are separate layouts with separate
      // numbers, 125 and 126, and separate binding classes.
      case  125: {
        if ("layout/layout_stub_error_list_0".equals(tag)) {
          return new LayoutStubErrorListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_error_list is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/layout_stub_error_page_0".equals(tag)) {
          return new LayoutStubErrorPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_error_page is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/layout_stub_login_without_registration_0".equals(tag)) {
          return new LayoutStubLoginWithoutRegistrationBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_login_without_registration is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/layout_stub_search_offers_0".equals(tag)) {
          return new LayoutStubSearchOffersBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_stub_search_offers is invalid. Received: " + tag);
      }
      // material_alert_dialog is bound by MaterialAlertDialogBinding, imported from
      // app.databinding.
      case  129: {
        if ("layout/material_alert_dialog_0".equals(tag)) {
          return new MaterialAlertDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for material_alert_dialog is invalid. Received: " + tag);
      }
      // material_alert_dialog_input_text is bound by MaterialAlertDialogInputTextBinding, also
      // from app.databinding.
      case  130: {
        if ("layout/material_alert_dialog_input_text_0".equals(tag)) {
          return new MaterialAlertDialogInputTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for material_alert_dialog_input_text is invalid. Received: " + tag);
      }
      // material_dialog_progress_layout, number 131, is a different layout from progress_layout at
      // 135, and each builds its own binding.
      case  131: {
        if ("layout/material_dialog_progress_layout_0".equals(tag)) {
          return new MaterialDialogProgressLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for material_dialog_progress_layout is invalid. Received: " + tag);
      }
      // The three ordering bottom sheet dialogs hold the consecutive numbers 132 to 134.
      case  132: {
        if ("layout/ordering_date_time_bottom_sheet_dialog_0".equals(tag)) {
          return new OrderingDateTimeBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for ordering_date_time_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/ordering_payment_type_bottom_sheet_dialog_0".equals(tag)) {
          return new OrderingPaymentTypeBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for ordering_payment_type_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/ordering_person_count_bottom_sheet_dialog_0".equals(tag)) {
          return new OrderingPersonCountBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for ordering_person_count_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/progress_layout_0".equals(tag)) {
          return new ProgressLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/reservation_bottom_sheet_dialog_0".equals(tag)) {
          return new ReservationBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for reservation_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/shop_happy_hours_bottom_sheet_dialog_0".equals(tag)) {
          return new ShopHappyHoursBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for shop_happy_hours_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/shop_reward_bottom_sheet_dialog_0".equals(tag)) {
          return new ShopRewardBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for shop_reward_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/shop_reward_receipt_bottom_sheet_dialog_0".equals(tag)) {
          return new ShopRewardReceiptBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for shop_reward_receipt_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // stub_layout, number 140, is unrelated to the layout_stub_ group: it has its own tag and
      // its own binding class.
      case  140: {
        if ("layout/stub_layout_0".equals(tag)) {
          return new StubLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for stub_layout is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/thank_you_for_participating_social_project_bottom_sheet_dialog_0".equals(tag)) {
          return new ThankYouForParticipatingSocialProjectBottomSheetDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for thank_you_for_participating_social_project_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // view_rating at 142 ends the alphabetical run; the only case after it is the appended
      // activity_main.
      case  142: {
        if ("layout/view_rating_0".equals(tag)) {
          return new ViewRatingBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for view_rating is invalid. Received: " + tag);
      }
      // The binding class for activity_main is written with its full package name because it is
      // not among the imports. It works here only because 143 still falls in block 2.
      case  143: {
        if ("layout/activity_main_0".equals(tag)) {
          return new databinding.ActivityMainBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
    }
    // Reached only for local ids outside 101 to 143.
    return null;
  }

  /**
   * Handles a layout given as several root views. An empty array returns null before the table
   * lookup. Otherwise, only the first view's tag is read, and for a mapped layout it must be
   * non-null or a RuntimeException is thrown. No case builds a binding from an array in this
   * mapper, so after the tag check the method returns null for mapped and unmapped layouts alike.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first because reading views[0] below would throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** No variable names are kept for the binding ids, so none is named here. */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id; for example, "layout/item_city_0" yields
   * R.layout.item_city. It returns 0 for a null tag and for any string not in sKeys, including a
   * known layout name with a suffix other than _0. Passing a non-zero result into getDataBinder
   * completes the round trip: R.layout.item_city maps to 75, block 1, and ItemCityBinding.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The early return gives 0 without touching the map. A lookup of null would find nothing
    // anyway, since no null key is ever put.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing value straight into int would throw NullPointerException, so the null is
    // turned into 0 first. Since R.layout ids are never 0, callers can read 0 as "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers to be consulted alongside this one. Here that is a single instance of
   * the data binding library's base adapters mapper, created anew on each call, in a list sized
   * for that one entry.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from tag string to R.layout id, read by getLayoutId. Every key is the same literal the
   * corresponding switch case compares against. Renaming a layout therefore means changing the key
   * here, the case literal, and the layoutIds entry together; otherwise getLayoutId and
   * getDataBinder disagree about the same view.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Filled once when the nested class is first used; none of the code here writes it afterwards.
     * Each value also appears as a key in layoutIds, so any non-zero id returned by getLayoutId is
     * accepted by getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Entries run in the same order as layoutIds and the switch cases, so the three lists can be
      // checked against each other line by line.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_barcode_scanner_0", R.layout.activity_barcode_scanner);
      sKeys.put("layout/delivery_bottom_sheet_dialog_0", R.layout.delivery_bottom_sheet_dialog);
      sKeys.put("layout/dialog_barcode_0", R.layout.dialog_barcode);
      sKeys.put("layout/dialog_ordering_created_0", R.layout.dialog_ordering_created);
      sKeys.put("layout/dialog_personal_info_0", R.layout.dialog_personal_info);
      sKeys.put("layout/dialog_show_qr_code_0", R.layout.dialog_show_qr_code);
      sKeys.put("layout/dialog_view_custom_feedback_sent_0", R.layout.dialog_view_custom_feedback_sent);
      sKeys.put("layout/fragment_about_developer_0", R.layout.fragment_about_developer);
      sKeys.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
      sKeys.put("layout/fragment_book_0", R.layout.fragment_book);
      sKeys.put("layout/fragment_booking_0", R.layout.fragment_booking);
      sKeys.put("layout/fragment_bookings_0", R.layout.fragment_bookings);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
      sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
      sKeys.put("layout/fragment_chain_0", R.layout.fragment_chain);
      sKeys.put("layout/fragment_chain_info_0", R.layout.fragment_chain_info);
      sKeys.put("layout/fragment_chains_0", R.layout.fragment_chains);
      sKeys.put("layout/fragment_cities_filter_0", R.layout.fragment_cities_filter);
      sKeys.put("layout/fragment_city_selector_0", R.layout.fragment_city_selector);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_coupons_0", R.layout.fragment_coupons);
      sKeys.put("layout/fragment_delete_account_first_step_0", R.layout.fragment_delete_account_first_step);
      sKeys.put("layout/fragment_delete_account_second_step_0", R.layout.fragment_delete_account_second_step);
      sKeys.put("layout/fragment_establishments_0", R.layout.fragment_establishments);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_invite_0", R.layout.fragment_invite);
      sKeys.put("layout/fragment_loyalty_onboarding_0", R.layout.fragment_loyalty_onboarding);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map_onboarding_0", R.layout.fragment_map_onboarding);
      sKeys.put("layout/fragment_menu_onboarding_0", R.layout.fragment_menu_onboarding);
      sKeys.put("layout/fragment_news_feed_0", R.layout.fragment_news_feed);
      sKeys.put("layout/fragment_notifications_history_0", R.layout.fragment_notifications_history);
      sKeys.put("layout/fragment_novelty_offers_0", R.layout.fragment_novelty_offers);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_onboarding_view_pager_0", R.layout.fragment_onboarding_view_pager);
      sKeys.put("layout/fragment_order_0", R.layout.fragment_order);
      sKeys.put("layout/fragment_order_rate_0", R.layout.fragment_order_rate);
      sKeys.put("layout/fragment_ordering_0", R.layout.fragment_ordering);
      sKeys.put("layout/fragment_orders_0", R.layout.fragment_orders);
      sKeys.put("layout/fragment_pre_order_0", R.layout.fragment_pre_order);
      sKeys.put("layout/fragment_pre_orders_0", R.layout.fragment_pre_orders);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_promotions_0", R.layout.fragment_promotions);
      sKeys.put("layout/fragment_promotions_filter_0", R.layout.fragment_promotions_filter);
      sKeys.put("layout/fragment_promotions_filter_retail_0", R.layout.fragment_promotions_filter_retail);
      sKeys.put("layout/fragment_promotions_onboarding_0", R.layout.fragment_promotions_onboarding);
      sKeys.put("layout/fragment_promotions_overall_0", R.layout.fragment_promotions_overall);
      sKeys.put("layout/fragment_purchases_0", R.layout.fragment_purchases);
      sKeys.put("layout/fragment_push_onboarding_0", R.layout.fragment_push_onboarding);
      sKeys.put("layout/fragment_ranks_0", R.layout.fragment_ranks);
      sKeys.put("layout/fragment_referral_system_onboarding_0", R.layout.fragment_referral_system_onboarding);
      sKeys.put("layout/fragment_rubric_offers_0", R.layout.fragment_rubric_offers);
      sKeys.put("layout/fragment_rubrics_0", R.layout.fragment_rubrics);
      sKeys.put("layout/fragment_search_offers_0", R.layout.fragment_search_offers);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_shop_info_0", R.layout.fragment_shop_info);
      sKeys.put("layout/fragment_shop_selector_0", R.layout.fragment_shop_selector);
      sKeys.put("layout/fragment_shops_0", R.layout.fragment_shops);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_sign_up_by_loyalty_card_0", R.layout.fragment_sign_up_by_loyalty_card);
      sKeys.put("layout/fragment_social_projects_0", R.layout.fragment_social_projects);
      sKeys.put("layout/fragment_social_projects_detail_0", R.layout.fragment_social_projects_detail);
      sKeys.put("layout/fragment_social_projects_list_0", R.layout.fragment_social_projects_list);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_to_participate_in_social_project_0", R.layout.fragment_to_participate_in_social_project);
      sKeys.put("layout/fragment_transactions_history_0", R.layout.fragment_transactions_history);
      sKeys.put("layout/info_how_works_social_project_bottom_sheet_dialog_0", R.layout.info_how_works_social_project_bottom_sheet_dialog);
      sKeys.put("layout/item_append_0", R.layout.item_append);
      sKeys.put("layout/item_booking_0", R.layout.item_booking);
      sKeys.put("layout/item_cart_0", R.layout.item_cart);
      sKeys.put("layout/item_chain_0", R.layout.item_chain);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_city_selector_0", R.layout.item_city_selector);
      // The key for item_consumer_referrals leads, through layoutIds number 77, to the case that
      // builds BonusesItemBinding.
      sKeys.put("layout/item_consumer_referrals_0", R.layout.item_consumer_referrals);
      sKeys.put("layout/item_container_body_rank_0", R.layout.item_container_body_rank);
      sKeys.put("layout/item_container_rank_0", R.layout.item_container_rank);
      sKeys.put("layout/item_container_rank_selection_criteria_0", R.layout.item_container_rank_selection_criteria);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_flipper_0", R.layout.item_flipper);
      sKeys.put("layout/item_guest_0", R.layout.item_guest);
      sKeys.put("layout/item_html_image_0", R.layout.item_html_image);
      sKeys.put("layout/item_html_text_0", R.layout.item_html_text);
      sKeys.put("layout/item_html_video_0", R.layout.item_html_video);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_list_separator_date_0", R.layout.item_list_separator_date);
      sKeys.put("layout/item_news_feed_0", R.layout.item_news_feed);
      sKeys.put("layout/item_news_feed_home_0", R.layout.item_news_feed_home);
      sKeys.put("layout/item_notification_history_0", R.layout.item_notification_history);
      sKeys.put("layout/item_offer_0", R.layout.item_offer);
      sKeys.put("layout/item_offer_novelty_0", R.layout.item_offer_novelty);
      sKeys.put("layout/item_offer_promo_0", R.layout.item_offer_promo);
      // The key for item_order resolves to R.layout.item_order, whose case builds
      // OrderRateItemBinding.
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_order_promo_0", R.layout.item_order_promo);
      sKeys.put("layout/item_order_receipt_0", R.layout.item_order_receipt);
      sKeys.put("layout/item_pre_order_0", R.layout.item_pre_order);
      sKeys.put("layout/item_pre_order_receipt_0", R.layout.item_pre_order_receipt);
      sKeys.put("layout/item_promotion_0", R.layout.item_promotion);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/item_shop_happy_hours_0", R.layout.item_shop_happy_hours);
      sKeys.put("layout/item_shop_pre_order_delivery_price_0", R.layout.item_shop_pre_order_delivery_price);
      sKeys.put("layout/item_shop_pre_order_work_schedule_0", R.layout.item_shop_pre_order_work_schedule);
      sKeys.put("layout/item_shop_reward_0", R.layout.item_shop_reward);
      sKeys.put("layout/item_shop_reward_receipt_0", R.layout.item_shop_reward_receipt);
      sKeys.put("layout/item_shop_selector_0", R.layout.item_shop_selector);
      sKeys.put("layout/item_shop_service_0", R.layout.item_shop_service);
      sKeys.put("layout/item_social_project_0", R.layout.item_social_project);
      sKeys.put("layout/item_time_0", R.layout.item_time);
      sKeys.put("layout/item_transaction_history_0", R.layout.item_transaction_history);
      sKeys.put("layout/layout_stub_empty_bookings_0", R.layout.layout_stub_empty_bookings);
      sKeys.put("layout/layout_stub_empty_cart_0", R.layout.layout_stub_empty_cart);
      sKeys.put("layout/layout_stub_empty_coupons_0", R.layout.layout_stub_empty_coupons);
      sKeys.put("layout/layout_stub_empty_home_page_0", R.layout.layout_stub_empty_home_page);
      sKeys.put("layout/layout_stub_empty_news_feed_0", R.layout.layout_stub_empty_news_feed);
      sKeys.put("layout/layout_stub_empty_notifications_history_0", R.layout.layout_stub_empty_notifications_history);
      sKeys.put("layout/layout_stub_empty_offers_0", R.layout.layout_stub_empty_offers);
      sKeys.put("layout/layout_stub_empty_orders_0", R.layout.layout_stub_empty_orders);
      sKeys.put("layout/layout_stub_empty_page_0", R.layout.layout_stub_empty_page);
      sKeys.put("layout/layout_stub_empty_pre_orders_0", R.layout.layout_stub_empty_pre_orders);
      sKeys.put("layout/layout_stub_empty_promotions_0", R.layout.layout_stub_empty_promotions);
      sKeys.put("layout/layout_stub_empty_search_0", R.layout.layout_stub_empty_search);
      sKeys.put("layout/layout_stub_empty_transactions_history_0", R.layout.layout_stub_empty_transactions_history);
      sKeys.put("layout/layout_stub_error_list_0", R.layout.layout_stub_error_list);
      sKeys.put("layout/layout_stub_error_page_0", R.layout.layout_stub_error_page);
      sKeys.put("layout/layout_stub_login_without_registration_0", R.layout.layout_stub_login_without_registration);
      sKeys.put("layout/layout_stub_search_offers_0", R.layout.layout_stub_search_offers);
      sKeys.put("layout/material_alert_dialog_0", R.layout.material_alert_dialog);
      sKeys.put("layout/material_alert_dialog_input_text_0", R.layout.material_alert_dialog_input_text);
      sKeys.put("layout/material_dialog_progress_layout_0", R.layout.material_dialog_progress_layout);
      sKeys.put("layout/ordering_date_time_bottom_sheet_dialog_0", R.layout.ordering_date_time_bottom_sheet_dialog);
      sKeys.put("layout/ordering_payment_type_bottom_sheet_dialog_0", R.layout.ordering_payment_type_bottom_sheet_dialog);
      sKeys.put("layout/ordering_person_count_bottom_sheet_dialog_0", R.layout.ordering_person_count_bottom_sheet_dialog);
      sKeys.put("layout/progress_layout_0", R.layout.progress_layout);
      sKeys.put("layout/reservation_bottom_sheet_dialog_0", R.layout.reservation_bottom_sheet_dialog);
      sKeys.put("layout/shop_happy_hours_bottom_sheet_dialog_0", R.layout.shop_happy_hours_bottom_sheet_dialog);
      sKeys.put("layout/shop_reward_bottom_sheet_dialog_0", R.layout.shop_reward_bottom_sheet_dialog);
      sKeys.put("layout/shop_reward_receipt_bottom_sheet_dialog_0", R.layout.shop_reward_receipt_bottom_sheet_dialog);
      // The stub_layout key is distinct from the layout_stub_ keys above; a lookup with one never
      // returns the other's id.
      sKeys.put("layout/stub_layout_0", R.layout.stub_layout);
      sKeys.put("layout/thank_you_for_participating_social_project_bottom_sheet_dialog_0", R.layout.thank_you_for_participating_social_project_bottom_sheet_dialog);
      sKeys.put("layout/view_rating_0", R.layout.view_rating);
      // activity_main is appended last here too, matching its place as number 143 in layoutIds and
      // as the final case of the block-2 switch.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
    }
  }
}
