/*
 * Converts each page of a paged offer query into a list of OfferItem objects for Android Paging.
 * LimitOffsetPagingSource runs the source query against the given database with a limit and offset
 * for each page and hands the cursor to convertRows. convertRows reads the row's flat, prefixed
 * columns and rebuilds the nested objects from them. These are the novelty date range, the product
 * variant with its category, the promotions with their discount and cash-back entries and
 * criteria, and the permissions. Each nested object is created only when at least one of its
 * columns holds a value. Enum-typed columns go through the static EnumConverters methods, and the
 * DAO held in __converters is dereferenced first.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import offers.OfferItem;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import promotions.OfferPromotions;
import promotion.Promotion;
import variants.OfferVariant;
import categories.ProductCategory;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import criteria.DateRange;
import criteria.PromotionCriteria;
import converters.EnumConverters;

/**
 * The class keeps no state of its own besides the final __converters reference, so the same
 * instance can convert successive pages without any reset.
 */
public final class OffersPagingSource extends LimitOffsetPagingSource<OfferItem> {
    /**
     * The DAO whose offerConverters and promotionConverters fields are dereferenced during
     * conversion; nothing else is read from it, because the conversions themselves are static
     * calls on EnumConverters. A null here, or in either of those fields, makes convertRows throw
     * a NullPointerException on the first row that builds a variant, a discount or a cash-back
     * promotion.
     */
    public final OfferDao2 __converters;

    /**
     * The query, database and table names go straight to LimitOffsetPagingSource, which watches
     * those tables for changes to invalidate this source, so the list should name every table the
     * query reads.
     */
    public OffersPagingSource(OfferDao2 __converters, RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
        this.__converters = __converters;
    }

    @Override
    public final ArrayList<OfferItem> convertRows(Cursor cursor) {
        // The positions stored in these locals are computed once per page, before the loop, and
        // reused as column positions for every row read below.
        final int _cursorIndexOfPreOrderCounter = p_2.L(cursor, "pre_order_counter");
        final int _cursorIndexOfPreOrderCounterWeight = p_2.L(cursor, "pre_order_counter_weight");
        final int _cursorIndexOfId = p_2.L(cursor, "id");
        final int _cursorIndexOfName = p_2.L(cursor, "name");
        final int _cursorIndexOfAbout = p_2.L(cursor, "about");
        final int _cursorIndexOfImageUrl = p_2.L(cursor, "image_url");
        final int _cursorIndexOfThumbImageUrl = p_2.L(cursor, "thumb_image_url");
        final int _cursorIndexOfOutcome = p_2.L(cursor, "outcome");
        final int _cursorIndexOfIngredients = p_2.L(cursor, "ingredients");
        final int _cursorIndexOfDescription = p_2.L(cursor, "description");
        final int _cursorIndexOfPubStartDate = p_2.L(cursor, "pub_start_date");
        final int _cursorIndexOfPubFinalDate = p_2.L(cursor, "pub_final_date");
        final int _cursorIndexOfIsNovelty = p_2.L(cursor, "is_novelty");
        final int _cursorIndexOfIsFavourite = p_2.L(cursor, "is_favourite");
        final int _cursorIndexOfIsPriceHidden = p_2.L(cursor, "is_price_hidden");
        final int _cursorIndexOfAmountPerView = p_2.L(cursor, "amount_per_view");
        final int _cursorIndexOfIsBonusesPerViewAvailable = p_2.L(cursor, "is_bonuses_per_view_available");
        final int _cursorIndexOfIsBonusesPerViewCollected = p_2.L(cursor, "is_bonuses_per_view_collected");
        final int _cursorIndexOfIsWeight = p_2.L(cursor, "is_weight");
        final int _cursorIndexOfWeightUnit = p_2.L(cursor, "weight_unit");
        final int _cursorIndexOfNoveltyDateRangeLower = p_2.L(cursor, "novelty_date_range_lower");
        final int _cursorIndexOfNoveltyDateRangeUpper = p_2.L(cursor, "novelty_date_range_upper");
        final int _cursorIndexOfVariantId = p_2.L(cursor, "variant_id");
        final int _cursorIndexOfVariantType = p_2.L(cursor, "variant_type");
        final int _cursorIndexOfDiscountPrice = p_2.L(cursor, "variant_discount_price");
        final int _cursorIndexOfProductName = p_2.L(cursor, "variant_product_name");
        final int _cursorIndexOfProductPrice = p_2.L(cursor, "variant_product_price");
        final int _cursorIndexOfProductImgUrl = p_2.L(cursor, "variant_product_img_url");
        final int _cursorIndexOfTradeItemPriceInMoney = p_2.L(cursor, "variant_trade_item_price_in_money");
        final int _cursorIndexOfTradeItemPriceInBonuses = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        final int _cursorIndexOfTradeItemCashBackPercentage = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        final int _cursorIndexOfCategoryId = p_2.L(cursor, "variant_product_category_id");
        final int _cursorIndexOfCategoryParentId = p_2.L(cursor, "variant_product_category_parent_id");
        final int _cursorIndexOfCategoryName = p_2.L(cursor, "variant_product_category_name");
        final int _cursorIndexOfIsExists = p_2.L(cursor, "promotions_is_exists");
        final int _cursorIndexOfDiscountPromotionId = p_2.L(cursor, "promotions_discount_promotion_id");
        final int _cursorIndexOfDiscountPromotionType = p_2.L(cursor, "promotions_discount_promotion_type");
        final int _cursorIndexOfDiscountPromotionName = p_2.L(cursor, "promotions_discount_promotion_name");
        final int _cursorIndexOfDiscountPromotionPercent = p_2.L(cursor, "promotions_discount_promotion_percent");
        final int _cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        final int _cursorIndexOfDiscountPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        final int _cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        final int _cursorIndexOfCashBackPromotionId = p_2.L(cursor, "promotions_cash_back_promotion_id");
        final int _cursorIndexOfCashBackPromotionType = p_2.L(cursor, "promotions_cash_back_promotion_type");
        final int _cursorIndexOfCashBackPromotionName = p_2.L(cursor, "promotions_cash_back_promotion_name");
        final int _cursorIndexOfCashBackPromotionPercent = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        final int _cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        final int _cursorIndexOfCashBackPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        final int _cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        final int _cursorIndexOfIsPreOrderAllowed = p_2.L(cursor, "permission_is_pre_order_allowed");
        final int _cursorIndexOfIsDeliveryAllowed = p_2.L(cursor, "permission_is_delivery_allowed");
        // Sizing the list with getCount avoids regrowth, since the loop adds exactly one item per
        // row.
        final ArrayList<OfferItem> _result = new ArrayList<OfferItem>(cursor.getCount());
        while(cursor.moveToNext()) {
            final int _tmpId;
            // The offer id is read as a primitive int with no isNull check, so the code treats it
            // as a column that always holds a value, unlike the nullable fields that follow.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Every nullable text column follows this shape: isNull is tested first so a SQL NULL
            // reaches OfferItem as Java null, and getString is called only on rows that hold a
            // value.
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAbout;
            if (cursor.isNull(_cursorIndexOfAbout)) {
                _tmpAbout = null;
            } else {
                _tmpAbout = cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpImageUrl;
            if (cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
            } else {
                _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpThumbImageUrl;
            if (cursor.isNull(_cursorIndexOfThumbImageUrl)) {
                _tmpThumbImageUrl = null;
            } else {
                _tmpThumbImageUrl = cursor.getString(_cursorIndexOfThumbImageUrl);
            }
            final String _tmpOutcome;
            if (cursor.isNull(_cursorIndexOfOutcome)) {
                _tmpOutcome = null;
            } else {
                _tmpOutcome = cursor.getString(_cursorIndexOfOutcome);
            }
            final String _tmpIngredients;
            if (cursor.isNull(_cursorIndexOfIngredients)) {
                _tmpIngredients = null;
            } else {
                _tmpIngredients = cursor.getString(_cursorIndexOfIngredients);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            // Publication start and end are carried as raw text; no parsing or validation happens
            // here, so whatever format is stored passes through unchanged.
            final String _tmpPubStartDate;
            if (cursor.isNull(_cursorIndexOfPubStartDate)) {
                _tmpPubStartDate = null;
            } else {
                _tmpPubStartDate = cursor.getString(_cursorIndexOfPubStartDate);
            }
            final String _tmpPubFinalDate;
            if (cursor.isNull(_cursorIndexOfPubFinalDate)) {
                _tmpPubFinalDate = null;
            } else {
                _tmpPubFinalDate = cursor.getString(_cursorIndexOfPubFinalDate);
            }
            // Flags are stored as integers and decoded into three-state Booleans: NULL becomes
            // null, 0 becomes false, and any other value, such as 1 or even -1, becomes true. The
            // same decoding is used for every Boolean column below.
            final Boolean _tmpIsNovelty;
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfIsNovelty)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfIsNovelty);
            }
            if (_tmp == null) {
                _tmpIsNovelty = null;
            } else {
                _tmpIsNovelty = _tmp != 0;
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfIsFavourite)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFavourite);
            }
            if (_tmp_1 == null) {
                _tmpIsFavourite = null;
            } else {
                _tmpIsFavourite = _tmp_1 != 0;
            }
            final Boolean _tmpIsPriceHidden;
            final Integer _tmp_2;
            if (cursor.isNull(_cursorIndexOfIsPriceHidden)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfIsPriceHidden);
            }
            if (_tmp_2 == null) {
                _tmpIsPriceHidden = null;
            } else {
                _tmpIsPriceHidden = _tmp_2 != 0;
            }
            // amount_per_view is read as text rather than as a number, so any numeric meaning is
            // left to whatever consumes OfferItem.
            final String _tmpAmountPerView;
            if (cursor.isNull(_cursorIndexOfAmountPerView)) {
                _tmpAmountPerView = null;
            } else {
                _tmpAmountPerView = cursor.getString(_cursorIndexOfAmountPerView);
            }
            final Boolean _tmpIsBonusesPerViewAvailable;
            final Integer _tmp_3;
            if (cursor.isNull(_cursorIndexOfIsBonusesPerViewAvailable)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfIsBonusesPerViewAvailable);
            }
            if (_tmp_3 == null) {
                _tmpIsBonusesPerViewAvailable = null;
            } else {
                _tmpIsBonusesPerViewAvailable = _tmp_3 != 0;
            }
            final Boolean _tmpIsBonusesPerViewCollected;
            final Integer _tmp_4;
            if (cursor.isNull(_cursorIndexOfIsBonusesPerViewCollected)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfIsBonusesPerViewCollected);
            }
            if (_tmp_4 == null) {
                _tmpIsBonusesPerViewCollected = null;
            } else {
                _tmpIsBonusesPerViewCollected = _tmp_4 != 0;
            }
            final Boolean _tmpIsWeight;
            final Integer _tmp_5;
            if (cursor.isNull(_cursorIndexOfIsWeight)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getInt(_cursorIndexOfIsWeight);
            }
            if (_tmp_5 == null) {
                _tmpIsWeight = null;
            } else {
                _tmpIsWeight = _tmp_5 != 0;
            }
            // weight_unit is a nullable Float, so a NULL column stays null instead of turning into
            // 0.
            final Float _tmpWeightUnit;
            if (cursor.isNull(_cursorIndexOfWeightUnit)) {
                _tmpWeightUnit = null;
            } else {
                _tmpWeightUnit = cursor.getFloat(_cursorIndexOfWeightUnit);
            }
            final NoveltyDateRange _tmpNoveltyDateRange;
            // The novelty range is built when either bound is present and is null only when both
            // are NULL; for example, a row with a lower bound and a NULL upper bound gives a
            // NoveltyDateRange whose till is null.
            if (!(cursor.isNull(_cursorIndexOfNoveltyDateRangeLower) && cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper))) {
                final String _tmpSince;
                if (cursor.isNull(_cursorIndexOfNoveltyDateRangeLower)) {
                    _tmpSince = null;
                } else {
                    _tmpSince = cursor.getString(_cursorIndexOfNoveltyDateRangeLower);
                }
                final String _tmpTill;
                if (cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper)) {
                    _tmpTill = null;
                } else {
                    _tmpTill = cursor.getString(_cursorIndexOfNoveltyDateRangeUpper);
                }
                _tmpNoveltyDateRange = new NoveltyDateRange(_tmpSince, _tmpTill);
            } else {
                _tmpNoveltyDateRange = null;
            }
            final OfferVariant _tmpProductVariant;
            // The variant is built when any one of its twelve columns, the three category columns
            // included, holds a value. A row whose only non-null variant column is
            // variant_product_category_name therefore still yields an OfferVariant with every
            // direct field null and a category set. Only when all twelve are NULL is the variant
            // null.
            if (!(cursor.isNull(_cursorIndexOfVariantId) && cursor.isNull(_cursorIndexOfVariantType) && cursor.isNull(_cursorIndexOfDiscountPrice) && cursor.isNull(_cursorIndexOfProductName) && cursor.isNull(_cursorIndexOfProductPrice) && cursor.isNull(_cursorIndexOfProductImgUrl) && cursor.isNull(_cursorIndexOfTradeItemPriceInMoney) && cursor.isNull(_cursorIndexOfTradeItemPriceInBonuses) && cursor.isNull(_cursorIndexOfTradeItemCashBackPercentage) && cursor.isNull(_cursorIndexOfCategoryId) && cursor.isNull(_cursorIndexOfCategoryParentId) && cursor.isNull(_cursorIndexOfCategoryName))) {
                final Integer _tmpId_1;
                if (cursor.isNull(_cursorIndexOfVariantId)) {
                    _tmpId_1 = null;
                } else {
                    // Unlike the offer id, the variant id is boxed and nullable.
                    _tmpId_1 = cursor.getInt(_cursorIndexOfVariantId);
                }
                final String _tmp_6;
                if (cursor.isNull(_cursorIndexOfVariantType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getString(_cursorIndexOfVariantType);
                }
                // This call only forces a NullPointerException if __converters or its
                // offerConverters field is null; the conversion on the next line is a static call
                // and does not use that object.
                this.__converters.offerConverters.getClass();
                final OfferVariantType _tmpType;
                // The raw variant_type text, which is null when the column is NULL, is passed
                // straight to the converter, so how a missing or unknown type is handled depends
                // on EnumConverters.toOfferVariantType.
                _tmpType = EnumConverters.toOfferVariantType(_tmp_6);
                final String _tmpDiscountPrice;
                if (cursor.isNull(_cursorIndexOfDiscountPrice)) {
                    _tmpDiscountPrice = null;
                } else {
                    _tmpDiscountPrice = cursor.getString(_cursorIndexOfDiscountPrice);
                }
                final String _tmpProductName;
                if (cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = cursor.getString(_cursorIndexOfProductName);
                }
                final String _tmpProductPrice;
                if (cursor.isNull(_cursorIndexOfProductPrice)) {
                    _tmpProductPrice = null;
                } else {
                    _tmpProductPrice = cursor.getString(_cursorIndexOfProductPrice);
                }
                final String _tmpProductImgUrl;
                if (cursor.isNull(_cursorIndexOfProductImgUrl)) {
                    _tmpProductImgUrl = null;
                } else {
                    _tmpProductImgUrl = cursor.getString(_cursorIndexOfProductImgUrl);
                }
                final String _tmpTradeItemPriceInMoney;
                if (cursor.isNull(_cursorIndexOfTradeItemPriceInMoney)) {
                    _tmpTradeItemPriceInMoney = null;
                } else {
                    _tmpTradeItemPriceInMoney = cursor.getString(_cursorIndexOfTradeItemPriceInMoney);
                }
                // The bonus price is read as a 64-bit Long and the cash-back percentage below as
                // an Integer, while the money and discount prices stay text; each remains null on
                // a NULL column.
                final Long _tmpTradeItemPriceInBonuses;
                if (cursor.isNull(_cursorIndexOfTradeItemPriceInBonuses)) {
                    _tmpTradeItemPriceInBonuses = null;
                } else {
                    _tmpTradeItemPriceInBonuses = cursor.getLong(_cursorIndexOfTradeItemPriceInBonuses);
                }
                final Integer _tmpTradeItemCashBackPercentage;
                if (cursor.isNull(_cursorIndexOfTradeItemCashBackPercentage)) {
                    _tmpTradeItemCashBackPercentage = null;
                } else {
                    _tmpTradeItemCashBackPercentage = cursor.getInt(_cursorIndexOfTradeItemCashBackPercentage);
                }
                final ProductCategory _tmpProductCategory;
                // The category nests inside the variant under the same rule. It is created when
                // its id, parent id or name is non-null, and is null only when all three are NULL,
                // so a variant can exist without a category.
                if (!(cursor.isNull(_cursorIndexOfCategoryId) && cursor.isNull(_cursorIndexOfCategoryParentId) && cursor.isNull(_cursorIndexOfCategoryName))) {
                    final Integer _tmpId_2;
                    if (cursor.isNull(_cursorIndexOfCategoryId)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = cursor.getInt(_cursorIndexOfCategoryId);
                    }
                    final Integer _tmpParentId;
                    if (cursor.isNull(_cursorIndexOfCategoryParentId)) {
                        _tmpParentId = null;
                    } else {
                        _tmpParentId = cursor.getInt(_cursorIndexOfCategoryParentId);
                    }
                    final String _tmpName_1;
                    if (cursor.isNull(_cursorIndexOfCategoryName)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = cursor.getString(_cursorIndexOfCategoryName);
                    }
                    _tmpProductCategory = new ProductCategory(_tmpId_2, _tmpParentId, _tmpName_1);
                } else {
                    _tmpProductCategory = null;
                }
                // Argument order differs from read order: the category comes right after the image
                // URL and before the three trade-item values, so any reordering of the
                // OfferVariant constructor parameters needs this call changed to match.
                _tmpProductVariant = new OfferVariant(_tmpId_1, _tmpType, _tmpDiscountPrice, _tmpProductName, _tmpProductPrice, _tmpProductImgUrl, _tmpProductCategory, _tmpTradeItemPriceInMoney, _tmpTradeItemPriceInBonuses, _tmpTradeItemCashBackPercentage);
            } else {
                _tmpProductVariant = null;
            }
            final OfferPromotions _tmpPromotions;
            // The promotions wrapper checks fifteen columns: the is_exists flag plus seven
            // discount and seven cash-back columns. If only is_exists holds a value, an
            // OfferPromotions is still created, with both its discount and its cash-back null.
            if (!(cursor.isNull(_cursorIndexOfIsExists) && cursor.isNull(_cursorIndexOfDiscountPromotionId) && cursor.isNull(_cursorIndexOfDiscountPromotionType) && cursor.isNull(_cursorIndexOfDiscountPromotionName) && cursor.isNull(_cursorIndexOfDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper) && cursor.isNull(_cursorIndexOfCashBackPromotionId) && cursor.isNull(_cursorIndexOfCashBackPromotionType) && cursor.isNull(_cursorIndexOfCashBackPromotionName) && cursor.isNull(_cursorIndexOfCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper))) {
                final Boolean _tmpIsExists;
                final Integer _tmp_7;
                // is_exists decodes like the other flags: NULL gives null, 0 gives false, anything
                // else gives true.
                if (cursor.isNull(_cursorIndexOfIsExists)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getInt(_cursorIndexOfIsExists);
                }
                if (_tmp_7 == null) {
                    _tmpIsExists = null;
                } else {
                    _tmpIsExists = _tmp_7 != 0;
                }
                final Promotion _tmpDiscount;
                // The discount promotion is built when any of its seven columns, criteria and date
                // bounds included, is non-null. A row with only a discount date bound therefore
                // still produces a Promotion with null id, name and percent and criteria holding
                // that range.
                if (!(cursor.isNull(_cursorIndexOfDiscountPromotionId) && cursor.isNull(_cursorIndexOfDiscountPromotionType) && cursor.isNull(_cursorIndexOfDiscountPromotionName) && cursor.isNull(_cursorIndexOfDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper))) {
                    final Integer _tmpId_3;
                    if (cursor.isNull(_cursorIndexOfDiscountPromotionId)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = cursor.getInt(_cursorIndexOfDiscountPromotionId);
                    }
                    final String _tmp_8;
                    if (cursor.isNull(_cursorIndexOfDiscountPromotionType)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(_cursorIndexOfDiscountPromotionType);
                    }
                    // As with the variant type, this only forces a NullPointerException if
                    // __converters or its promotionConverters field is null; the type conversion
                    // itself is the static call below, and it receives null when the type column
                    // is NULL.
                    this.__converters.promotionConverters.getClass();
                    final PromotionType _tmpType_1;
                    _tmpType_1 = EnumConverters.toPromotionType(_tmp_8);
                    final String _tmpName_2;
                    if (cursor.isNull(_cursorIndexOfDiscountPromotionName)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = cursor.getString(_cursorIndexOfDiscountPromotionName);
                    }
                    // The percentage is kept as text rather than parsed into a number.
                    final String _tmpPercent;
                    if (cursor.isNull(_cursorIndexOfDiscountPromotionPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = cursor.getString(_cursorIndexOfDiscountPromotionPercent);
                    }
                    final PromotionCriteria _tmpCriteria;
                    // Criteria are created when the receipt total or either date bound is present.
                    // Inside, the date range follows the same either-bound rule as the novelty
                    // range, so criteria can hold a receipt total with a null date range, or the
                    // reverse.
                    if (!(cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper))) {
                        final String _tmpReceiptTotalPrice;
                        if (cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice)) {
                            _tmpReceiptTotalPrice = null;
                        } else {
                            _tmpReceiptTotalPrice = cursor.getString(_cursorIndexOfDiscountPromotionCriteriaReceiptTotalPrice);
                        }
                        final DateRange _tmpDatesRange;
                        if (!(cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper))) {
                            final String _tmpSince_1;
                            if (cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower)) {
                                _tmpSince_1 = null;
                            } else {
                                _tmpSince_1 = cursor.getString(_cursorIndexOfDiscountPromotionCriteriaDatesRangeLower);
                            }
                            final String _tmpTill_1;
                            if (cursor.isNull(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper)) {
                                _tmpTill_1 = null;
                            } else {
                                _tmpTill_1 = cursor.getString(_cursorIndexOfDiscountPromotionCriteriaDatesRangeUpper);
                            }
                            _tmpDatesRange = new DateRange(_tmpSince_1, _tmpTill_1);
                        } else {
                            _tmpDatesRange = null;
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the read order above.
                        _tmpCriteria = new PromotionCriteria(_tmpDatesRange, _tmpReceiptTotalPrice);
                    } else {
                        _tmpCriteria = null;
                    }
                    _tmpDiscount = new Promotion(_tmpId_3, _tmpType_1, _tmpName_2, _tmpPercent, _tmpCriteria);
                } else {
                    _tmpDiscount = null;
                }
                final Promotion _tmpCashBack;
                // The cash-back block mirrors the discount block column for column, using the
                // promotions_cash_back_ prefix instead. Both Promotion objects are assembled the
                // same way, and the two blocks have to change together to stay symmetric.
                if (!(cursor.isNull(_cursorIndexOfCashBackPromotionId) && cursor.isNull(_cursorIndexOfCashBackPromotionType) && cursor.isNull(_cursorIndexOfCashBackPromotionName) && cursor.isNull(_cursorIndexOfCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper))) {
                    final Integer _tmpId_4;
                    if (cursor.isNull(_cursorIndexOfCashBackPromotionId)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = cursor.getInt(_cursorIndexOfCashBackPromotionId);
                    }
                    final String _tmp_9;
                    if (cursor.isNull(_cursorIndexOfCashBackPromotionType)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(_cursorIndexOfCashBackPromotionType);
                    }
                    this.__converters.promotionConverters.getClass();
                    final PromotionType _tmpType_2;
                    _tmpType_2 = EnumConverters.toPromotionType(_tmp_9);
                    final String _tmpName_3;
                    if (cursor.isNull(_cursorIndexOfCashBackPromotionName)) {
                        _tmpName_3 = null;
                    } else {
                        _tmpName_3 = cursor.getString(_cursorIndexOfCashBackPromotionName);
                    }
                    final String _tmpPercent_1;
                    if (cursor.isNull(_cursorIndexOfCashBackPromotionPercent)) {
                        _tmpPercent_1 = null;
                    } else {
                        _tmpPercent_1 = cursor.getString(_cursorIndexOfCashBackPromotionPercent);
                    }
                    final PromotionCriteria _tmpCriteria_1;
                    if (!(cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper))) {
                        final String _tmpReceiptTotalPrice_1;
                        if (cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice)) {
                            _tmpReceiptTotalPrice_1 = null;
                        } else {
                            _tmpReceiptTotalPrice_1 = cursor.getString(_cursorIndexOfCashBackPromotionCriteriaReceiptTotalPrice);
                        }
                        final DateRange _tmpDatesRange_1;
                        if (!(cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper))) {
                            final String _tmpSince_2;
                            if (cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower)) {
                                _tmpSince_2 = null;
                            } else {
                                _tmpSince_2 = cursor.getString(_cursorIndexOfCashBackPromotionCriteriaDatesRangeLower);
                            }
                            final String _tmpTill_2;
                            if (cursor.isNull(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper)) {
                                _tmpTill_2 = null;
                            } else {
                                _tmpTill_2 = cursor.getString(_cursorIndexOfCashBackPromotionCriteriaDatesRangeUpper);
                            }
                            _tmpDatesRange_1 = new DateRange(_tmpSince_2, _tmpTill_2);
                        } else {
                            _tmpDatesRange_1 = null;
                        }
                        _tmpCriteria_1 = new PromotionCriteria(_tmpDatesRange_1, _tmpReceiptTotalPrice_1);
                    } else {
                        _tmpCriteria_1 = null;
                    }
                    _tmpCashBack = new Promotion(_tmpId_4, _tmpType_2, _tmpName_3, _tmpPercent_1, _tmpCriteria_1);
                } else {
                    _tmpCashBack = null;
                }
                // OfferPromotions receives the flag first, then the discount, then the cash-back;
                // either promotion may be null independently of the other.
                _tmpPromotions = new OfferPromotions(_tmpIsExists, _tmpDiscount, _tmpCashBack);
            } else {
                _tmpPromotions = null;
            }
            final OfferPermissions _tmpPermissions;
            // Permissions exist when either of the two flags is non-null, with each flag decoded
            // as a three-state Boolean, and are null only when both columns are NULL.
            if (!(cursor.isNull(_cursorIndexOfIsPreOrderAllowed) && cursor.isNull(_cursorIndexOfIsDeliveryAllowed))) {
                final Boolean _tmpIsPreOrderAllowed;
                final Integer _tmp_10;
                if (cursor.isNull(_cursorIndexOfIsPreOrderAllowed)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = cursor.getInt(_cursorIndexOfIsPreOrderAllowed);
                }
                if (_tmp_10 == null) {
                    _tmpIsPreOrderAllowed = null;
                } else {
                    _tmpIsPreOrderAllowed = _tmp_10 != 0;
                }
                final Boolean _tmpIsDeliveryAllowed;
                final Integer _tmp_11;
                if (cursor.isNull(_cursorIndexOfIsDeliveryAllowed)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = cursor.getInt(_cursorIndexOfIsDeliveryAllowed);
                }
                if (_tmp_11 == null) {
                    _tmpIsDeliveryAllowed = null;
                } else {
                    _tmpIsDeliveryAllowed = _tmp_11 != 0;
                }
                _tmpPermissions = new OfferPermissions(_tmpIsPreOrderAllowed, _tmpIsDeliveryAllowed);
            } else {
                _tmpPermissions = null;
            }
            // The constructor takes 22 arguments in an order that does not follow the read order.
            // The novelty range sits right after isNovelty, and the variant, promotions and
            // permissions come before amount_per_view, the bonus and weight flags and the weight
            // unit. Several neighbouring parameters share a type, so a swap here would still
            // compile.
            final OfferItem _item = new OfferItem(_tmpId, _tmpName, _tmpAbout, _tmpImageUrl, _tmpThumbImageUrl, _tmpOutcome, _tmpIngredients, _tmpDescription, _tmpPubStartDate, _tmpPubFinalDate, _tmpIsNovelty, _tmpNoveltyDateRange, _tmpIsFavourite, _tmpIsPriceHidden, _tmpProductVariant, _tmpPromotions, _tmpPermissions, _tmpAmountPerView, _tmpIsBonusesPerViewAvailable, _tmpIsBonusesPerViewCollected, _tmpIsWeight, _tmpWeightUnit);
            // The two pre-order counters are set on the item after construction rather than passed
            // in. They are read as primitives without an isNull check, so the code expects both
            // columns to hold values on every row.
            _item.preOrderCounter = cursor.getInt(_cursorIndexOfPreOrderCounter);
            _item.preOrderCounterWeight = cursor.getFloat(_cursorIndexOfPreOrderCounterWeight);
            // Items are appended in cursor order, which keeps whatever ordering the source query
            // produced.
            _result.add(_item);
        }
        // The list becomes the data LimitOffsetPagingSource returns for this page.
        return _result;
    }
}
