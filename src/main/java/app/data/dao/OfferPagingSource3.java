/*
 * Turns each page of a Room limit/offset query into OfferItem objects for paging. convertRows
 * looks up every column position once. It then reads each row into scalars, nullable Booleans
 * decoded from integers, and nested objects: the novelty date range, the variant with its product
 * category, the promotions with discount and cash-back entries, and the permissions. A nested
 * object is null only when every column it draws on is NULL. Enum columns pass through
 * EnumConverters after the matching converter in the shared Converters field is dereferenced. The
 * constructor passes the query, database and watched tables to LimitOffsetPagingSource.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;

import categories.ProductCategory;
import converters.EnumConverters;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import promotioncriteria.DateRange;
import promotioncriteria.PromotionCriteria;
import promotions.OfferPromotions;
import promotions.Promotion;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class OfferPagingSource3 extends LimitOffsetPagingSource<OfferItem> {
    /**
     * Two of its members, offerTypeConverters and promotionTypeConverters, are dereferenced in
     * convertRows before the enum conversions. If either is null, that conversion throws
     * NullPointerException.
     */
    public final Converters __converters;

    @Override
    @NonNull
    public final List<OfferItem> convertRows(@NonNull Cursor cursor) {
        // Every column position is resolved by name once, before the loop. Each int is then passed
        // to the cursor getters as a column index, so the code does not depend on the order of
        // columns in the SELECT.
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
        final int _cursorIndexOfPreOrderCounter = p_2.L(cursor, "pre_order_counter");
        final int _cursorIndexOfPreOrderCounterWeight = p_2.L(cursor, "pre_order_counter_weight");
        final int _cursorIndexOfNoveltyDateRangeLower = p_2.L(cursor, "novelty_date_range_lower");
        final int _cursorIndexOfNoveltyDateRangeUpper = p_2.L(cursor, "novelty_date_range_upper");
        final int _cursorIndexOfVariantId = p_2.L(cursor, "variant_id");
        final int _cursorIndexOfVariantType = p_2.L(cursor, "variant_type");
        final int _cursorIndexOfVariantDiscountPrice = p_2.L(cursor, "variant_discount_price");
        final int _cursorIndexOfVariantProductName = p_2.L(cursor, "variant_product_name");
        final int _cursorIndexOfVariantProductPrice = p_2.L(cursor, "variant_product_price");
        final int _cursorIndexOfVariantProductImgUrl = p_2.L(cursor, "variant_product_img_url");
        final int _cursorIndexOfVariantTradeItemPriceInMoney = p_2.L(cursor, "variant_trade_item_price_in_money");
        final int _cursorIndexOfVariantTradeItemPriceInBonuses = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        final int _cursorIndexOfVariantTradeItemCashBackPercentage = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        final int _cursorIndexOfVariantProductCategoryId = p_2.L(cursor, "variant_product_category_id");
        final int _cursorIndexOfVariantProductCategoryParentId = p_2.L(cursor, "variant_product_category_parent_id");
        final int _cursorIndexOfVariantProductCategoryName = p_2.L(cursor, "variant_product_category_name");
        final int _cursorIndexOfPromotionsIsExists = p_2.L(cursor, "promotions_is_exists");
        final int _cursorIndexOfPromotionsDiscountPromotionId = p_2.L(cursor, "promotions_discount_promotion_id");
        final int _cursorIndexOfPromotionsDiscountPromotionType = p_2.L(cursor, "promotions_discount_promotion_type");
        final int _cursorIndexOfPromotionsDiscountPromotionName = p_2.L(cursor, "promotions_discount_promotion_name");
        final int _cursorIndexOfPromotionsDiscountPromotionPercent = p_2.L(cursor, "promotions_discount_promotion_percent");
        final int _cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        final int _cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        final int _cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        final int _cursorIndexOfPromotionsCashBackPromotionId = p_2.L(cursor, "promotions_cash_back_promotion_id");
        final int _cursorIndexOfPromotionsCashBackPromotionType = p_2.L(cursor, "promotions_cash_back_promotion_type");
        final int _cursorIndexOfPromotionsCashBackPromotionName = p_2.L(cursor, "promotions_cash_back_promotion_name");
        final int _cursorIndexOfPromotionsCashBackPromotionPercent = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        final int _cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        final int _cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        final int _cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        final int _cursorIndexOfPermissionIsPreOrderAllowed = p_2.L(cursor, "permission_is_pre_order_allowed");
        final int _cursorIndexOfPermissionIsDeliveryAllowed = p_2.L(cursor, "permission_is_delivery_allowed");
        // The list is sized to the row count. moveToNext visits the rows from the cursor's current
        // position to the end, so any rows before that position would not be read.
        final List<OfferItem> _result = new ArrayList<OfferItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final OfferItem _item;
            final int _tmpId;
            // id is read with getInt and no null check, so it is treated as a required column,
            // unlike the fields that follow.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Each nullable text column is checked with isNull first, so SQL NULL becomes Java
            // null rather than whatever getString would return for it.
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
            // Boolean flags are stored as integers. NULL gives null, 0 gives false and any other
            // value gives true; for example 2 becomes true. The same two-step decoding repeats for
            // every flag below.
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
            // amount_per_view is kept as text, not as a number.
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
            // weight_unit is read with getFloat into a nullable Float, so NULL stays null instead
            // of becoming a number.
            final Float _tmpWeightUnit;
            if (cursor.isNull(_cursorIndexOfWeightUnit)) {
                _tmpWeightUnit = null;
            } else {
                _tmpWeightUnit = cursor.getFloat(_cursorIndexOfWeightUnit);
            }
            final NoveltyDateRange _tmpNoveltyDateRange;
            // The range is omitted only when both bounds are NULL. If just one bound is present,
            // for example lower set and upper NULL, a NoveltyDateRange is still built with a null
            // upper bound.
            if (cursor.isNull(_cursorIndexOfNoveltyDateRangeLower) && cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper)) {
                _tmpNoveltyDateRange = null;
            } else {
                final String _tmpLower;
                if (cursor.isNull(_cursorIndexOfNoveltyDateRangeLower)) {
                    _tmpLower = null;
                } else {
                    _tmpLower = cursor.getString(_cursorIndexOfNoveltyDateRangeLower);
                }
                final String _tmpUpper;
                if (cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper)) {
                    _tmpUpper = null;
                } else {
                    _tmpUpper = cursor.getString(_cursorIndexOfNoveltyDateRangeUpper);
                }
                _tmpNoveltyDateRange = new NoveltyDateRange(_tmpLower,_tmpUpper);
            }
            final OfferVariant _tmpOfferVariant;
            // The variant is null only when all twelve variant columns are NULL, the three
            // category columns included. A row with just a category name therefore still yields an
            // OfferVariant whose own fields are all null.
            if (cursor.isNull(_cursorIndexOfVariantId) && cursor.isNull(_cursorIndexOfVariantType) && cursor.isNull(_cursorIndexOfVariantDiscountPrice) && cursor.isNull(_cursorIndexOfVariantProductName) && cursor.isNull(_cursorIndexOfVariantProductPrice) && cursor.isNull(_cursorIndexOfVariantProductImgUrl) && cursor.isNull(_cursorIndexOfVariantTradeItemPriceInMoney) && cursor.isNull(_cursorIndexOfVariantTradeItemPriceInBonuses) && cursor.isNull(_cursorIndexOfVariantTradeItemCashBackPercentage) && cursor.isNull(_cursorIndexOfVariantProductCategoryId) && cursor.isNull(_cursorIndexOfVariantProductCategoryParentId) && cursor.isNull(_cursorIndexOfVariantProductCategoryName)) {
                _tmpOfferVariant = null;
            } else {
                final Integer _tmpId_1;
                if (cursor.isNull(_cursorIndexOfVariantId)) {
                    _tmpId_1 = null;
                } else {
                    _tmpId_1 = cursor.getInt(_cursorIndexOfVariantId);
                }
                final OfferVariantType _tmpType;
                // The type is read as raw text, which may be null, and then converted to the enum.
                final String _tmp_6;
                if (cursor.isNull(_cursorIndexOfVariantType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getString(_cursorIndexOfVariantType);
                }
                // getClass throws NullPointerException when offerTypeConverters is null. The
                // conversion itself is a static call on EnumConverters.
                __converters.offerTypeConverters.getClass();
                // The string passed here is null whenever variant_type is NULL, so the conversion
                // receives null in that case.
                _tmpType = EnumConverters.toOfferVariantType(_tmp_6);
                final String _tmpDiscountPrice;
                if (cursor.isNull(_cursorIndexOfVariantDiscountPrice)) {
                    _tmpDiscountPrice = null;
                } else {
                    _tmpDiscountPrice = cursor.getString(_cursorIndexOfVariantDiscountPrice);
                }
                final String _tmpProductName;
                if (cursor.isNull(_cursorIndexOfVariantProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = cursor.getString(_cursorIndexOfVariantProductName);
                }
                final String _tmpProductPrice;
                if (cursor.isNull(_cursorIndexOfVariantProductPrice)) {
                    _tmpProductPrice = null;
                } else {
                    _tmpProductPrice = cursor.getString(_cursorIndexOfVariantProductPrice);
                }
                final String _tmpProductImgUrl;
                if (cursor.isNull(_cursorIndexOfVariantProductImgUrl)) {
                    _tmpProductImgUrl = null;
                } else {
                    _tmpProductImgUrl = cursor.getString(_cursorIndexOfVariantProductImgUrl);
                }
                final String _tmpPriceInMoney;
                if (cursor.isNull(_cursorIndexOfVariantTradeItemPriceInMoney)) {
                    _tmpPriceInMoney = null;
                } else {
                    _tmpPriceInMoney = cursor.getString(_cursorIndexOfVariantTradeItemPriceInMoney);
                }
                // Bonus prices are read as Long and the cash-back percentage as Integer. The money
                // price stays a String.
                final Long _tmpPriceInBonuses;
                if (cursor.isNull(_cursorIndexOfVariantTradeItemPriceInBonuses)) {
                    _tmpPriceInBonuses = null;
                } else {
                    _tmpPriceInBonuses = cursor.getLong(_cursorIndexOfVariantTradeItemPriceInBonuses);
                }
                final Integer _tmpCashBackPercentage;
                if (cursor.isNull(_cursorIndexOfVariantTradeItemCashBackPercentage)) {
                    _tmpCashBackPercentage = null;
                } else {
                    _tmpCashBackPercentage = cursor.getInt(_cursorIndexOfVariantTradeItemCashBackPercentage);
                }
                final ProductCategory _tmpProductCategory;
                // The nested category follows the same rule: it is null only if its id, parent id
                // and name columns are all NULL.
                if (cursor.isNull(_cursorIndexOfVariantProductCategoryId) && cursor.isNull(_cursorIndexOfVariantProductCategoryParentId) && cursor.isNull(_cursorIndexOfVariantProductCategoryName)) {
                    _tmpProductCategory = null;
                } else {
                    final Integer _tmpId_2;
                    if (cursor.isNull(_cursorIndexOfVariantProductCategoryId)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = cursor.getInt(_cursorIndexOfVariantProductCategoryId);
                    }
                    final Integer _tmpParentId;
                    if (cursor.isNull(_cursorIndexOfVariantProductCategoryParentId)) {
                        _tmpParentId = null;
                    } else {
                        _tmpParentId = cursor.getInt(_cursorIndexOfVariantProductCategoryParentId);
                    }
                    final String _tmpName_1;
                    if (cursor.isNull(_cursorIndexOfVariantProductCategoryName)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = cursor.getString(_cursorIndexOfVariantProductCategoryName);
                    }
                    // Arguments go in id, parentId, name order, which matches the order the
                    // columns are read.
                    _tmpProductCategory = new ProductCategory(_tmpId_2,_tmpParentId,_tmpName_1);
                }
                // The constructor takes the category before the two trade-item prices and the
                // cash-back percentage, which is not the order the columns are read. Reordering
                // arguments here must follow OfferVariant's parameter list.
                _tmpOfferVariant = new OfferVariant(_tmpId_1,_tmpType,_tmpDiscountPrice,_tmpProductName,_tmpProductPrice,_tmpProductImgUrl,_tmpProductCategory,_tmpPriceInMoney,_tmpPriceInBonuses,_tmpCashBackPercentage);
            }
            final OfferPromotions _tmpPromotions;
            // The promotions object is null only when all fifteen columns are NULL: the existence
            // flag plus seven discount and seven cash-back columns.
            if (cursor.isNull(_cursorIndexOfPromotionsIsExists) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                _tmpPromotions = null;
            } else {
                // The existence flag uses the same NULL/0/non-zero decoding as the other flags and
                // does not affect whether the two promotions below are built.
                final Boolean _tmpIsExists;
                final Integer _tmp_7;
                if (cursor.isNull(_cursorIndexOfPromotionsIsExists)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getInt(_cursorIndexOfPromotionsIsExists);
                }
                if (_tmp_7 == null) {
                    _tmpIsExists = null;
                } else {
                    _tmpIsExists = _tmp_7 != 0;
                }
                final Promotion _tmpDiscountPromotion;
                // The discount promotion is null only if all seven discount columns are NULL,
                // including its criteria and date bounds.
                if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                    _tmpDiscountPromotion = null;
                } else {
                    final Integer _tmpId_3;
                    if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = cursor.getInt(_cursorIndexOfPromotionsDiscountPromotionId);
                    }
                    final PromotionType _tmpType_1;
                    final String _tmp_8;
                    if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionType);
                    }
                    // getClass throws NullPointerException when promotionTypeConverters is null,
                    // before the static type conversion runs. The cash-back block repeats the same
                    // check.
                    __converters.promotionTypeConverters.getClass();
                    _tmpType_1 = EnumConverters.toPromotionType(_tmp_8);
                    final String _tmpName_2;
                    if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionName);
                    }
                    final String _tmpPercent;
                    if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionPercent);
                    }
                    // Criteria are built when any of the receipt total or the two date bounds is
                    // present.
                    final PromotionCriteria _tmpCriteria;
                    if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                        _tmpCriteria = null;
                    } else {
                        final String _tmpReceiptTotalPrice;
                        if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice)) {
                            _tmpReceiptTotalPrice = null;
                        } else {
                            _tmpReceiptTotalPrice = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice);
                        }
                        final DateRange _tmpDatesRange;
                        // Same both-bounds-NULL rule as the novelty range: one present bound still
                        // produces a DateRange.
                        if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                            _tmpDatesRange = null;
                        } else {
                            final String _tmpLower_1;
                            if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower)) {
                                _tmpLower_1 = null;
                            } else {
                                _tmpLower_1 = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower);
                            }
                            final String _tmpUpper_1;
                            if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                                _tmpUpper_1 = null;
                            } else {
                                _tmpUpper_1 = cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper);
                            }
                            _tmpDatesRange = new DateRange(_tmpLower_1,_tmpUpper_1);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the order they are read.
                        _tmpCriteria = new PromotionCriteria(_tmpDatesRange,_tmpReceiptTotalPrice);
                    }
                    // Promotion arguments follow the read order: id, type, name, percent,
                    // criteria.
                    _tmpDiscountPromotion = new Promotion(_tmpId_3,_tmpType_1,_tmpName_2,_tmpPercent,_tmpCriteria);
                }
                final Promotion _tmpCashBackPromotion;
                // This block mirrors the discount block column for column, using the cash-back
                // columns, so a change to one block's column set needs the same change in the
                // other.
                if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                    _tmpCashBackPromotion = null;
                } else {
                    final Integer _tmpId_4;
                    if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = cursor.getInt(_cursorIndexOfPromotionsCashBackPromotionId);
                    }
                    final PromotionType _tmpType_2;
                    final String _tmp_9;
                    if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionType);
                    }
                    __converters.promotionTypeConverters.getClass();
                    // If cash_back_promotion_type is NULL, null is what reaches the conversion.
                    _tmpType_2 = EnumConverters.toPromotionType(_tmp_9);
                    final String _tmpName_3;
                    if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName)) {
                        _tmpName_3 = null;
                    } else {
                        _tmpName_3 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionName);
                    }
                    final String _tmpPercent_1;
                    if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent)) {
                        _tmpPercent_1 = null;
                    } else {
                        _tmpPercent_1 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionPercent);
                    }
                    final PromotionCriteria _tmpCriteria_1;
                    // As with the discount criteria, only an all-NULL trio of receipt total and
                    // date bounds leaves the criteria null.
                    if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                        _tmpCriteria_1 = null;
                    } else {
                        final String _tmpReceiptTotalPrice_1;
                        if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice)) {
                            _tmpReceiptTotalPrice_1 = null;
                        } else {
                            _tmpReceiptTotalPrice_1 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice);
                        }
                        final DateRange _tmpDatesRange_1;
                        if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                            _tmpDatesRange_1 = null;
                        } else {
                            final String _tmpLower_2;
                            if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower)) {
                                _tmpLower_2 = null;
                            } else {
                                _tmpLower_2 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower);
                            }
                            final String _tmpUpper_2;
                            if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                                _tmpUpper_2 = null;
                            } else {
                                _tmpUpper_2 = cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper);
                            }
                            _tmpDatesRange_1 = new DateRange(_tmpLower_2,_tmpUpper_2);
                        }
                        // Same argument order as the discount criteria: date range first, then
                        // receipt total.
                        _tmpCriteria_1 = new PromotionCriteria(_tmpDatesRange_1,_tmpReceiptTotalPrice_1);
                    }
                    _tmpCashBackPromotion = new Promotion(_tmpId_4,_tmpType_2,_tmpName_3,_tmpPercent_1,_tmpCriteria_1);
                }
                // An OfferPromotions can exist with both promotions null when only
                // promotions_is_exists is non-NULL.
                _tmpPromotions = new OfferPromotions(_tmpIsExists,_tmpDiscountPromotion,_tmpCashBackPromotion);
            }
            final OfferPermissions _tmpPermissions;
            // Permissions are null only when both permission columns are NULL. Otherwise each flag
            // is decoded separately and may still be null.
            if (cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed) && cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed)) {
                _tmpPermissions = null;
            } else {
                final Boolean _tmpIsPreOrderAllowed;
                final Integer _tmp_10;
                if (cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = cursor.getInt(_cursorIndexOfPermissionIsPreOrderAllowed);
                }
                if (_tmp_10 == null) {
                    _tmpIsPreOrderAllowed = null;
                } else {
                    _tmpIsPreOrderAllowed = _tmp_10 != 0;
                }
                final Boolean _tmpIsDeliveryAllowed;
                final Integer _tmp_11;
                if (cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = cursor.getInt(_cursorIndexOfPermissionIsDeliveryAllowed);
                }
                if (_tmp_11 == null) {
                    _tmpIsDeliveryAllowed = null;
                } else {
                    _tmpIsDeliveryAllowed = _tmp_11 != 0;
                }
                // Arguments are pre-order first, then delivery, matching the read order.
                _tmpPermissions = new OfferPermissions(_tmpIsPreOrderAllowed,_tmpIsDeliveryAllowed);
            }
            // The argument order differs from the column order: the novelty range follows
            // isNovelty, and variant, promotions and permissions come before amountPerView and the
            // weight fields. Any change must follow OfferItem's parameter list.
            _item = new OfferItem(_tmpId,_tmpName,_tmpAbout,_tmpImageUrl,_tmpThumbImageUrl,_tmpOutcome,_tmpIngredients,_tmpDescription,_tmpPubStartDate,_tmpPubFinalDate,_tmpIsNovelty,_tmpNoveltyDateRange,_tmpIsFavourite,_tmpIsPriceHidden,_tmpOfferVariant,_tmpPromotions,_tmpPermissions,_tmpAmountPerView,_tmpIsBonusesPerViewAvailable,_tmpIsBonusesPerViewCollected,_tmpIsWeight,_tmpWeightUnit);
            // The pre-order counters are assigned after construction and read with getInt and
            // getFloat without null checks, so a NULL in these columns is not kept as null.
            _item.preOrderCounter = cursor.getInt(_cursorIndexOfPreOrderCounter);
            _item.preOrderCounterWeight = cursor.getFloat(_cursorIndexOfPreOrderCounterWeight);
            _result.add(_item);
        }
        // The list holds every row read by the loop, even for a page with fewer rows than
        // requested.
        return _result;
    }

    /**
     * The superclass runs the query with limit and offset for each page. The tables named here are
     * the ones whose changes invalidate this paging source.
     */
    public OfferPagingSource3(Converters converters, RoomSQLiteQuery sqLiteQuery, RoomDatabase db,
                              String... tables) {
        super(sqLiteQuery, db, tables);
        this.__converters = converters;
    }
}
