/*
 * Turns pages of a Room query into OfferItem objects for Paging. LimitOffsetPagingSource runs the
 * query for each page, passes the page's Cursor to convertRows, and reloads when the tables named
 * at construction change. convertRows resolves every column position once, then walks the rows.
 * For each row it reads the plain product columns and rebuilds the nested parts from prefixed
 * columns: a novelty date range, a variant with its category, promotions holding a discount and a
 * cash-back promotion each with criteria and a date range, and permissions. A nested part becomes
 * null only when all of its columns are NULL.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import categories.ProductCategory;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import converters.EnumConverters;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class ProductPagingSource extends LimitOffsetPagingSource<OfferItem> {
    /**
     * Held from construction. convertRows dereferences its offerConverters and promotionConverters
     * before each enum conversion, so these must be non-null whenever a row carries variant or
     * promotion data.
     */
    public final Converters converters;

    @Override
    public final ArrayList<OfferItem> convertRows(Cursor cursor) {
        // Column positions are looked up once per page and reused for every row. The prefixes
        // variant_, promotions_ and permission_ mark the flattened columns of the nested objects
        // rebuilt below, and the _1 … _4 suffixes keep apart indexes for columns whose short names
        // repeat across those objects.
        int _cursorIndexOfPreorderCounter = p_2.L(cursor, "pre_order_counter");
        int _cursorIndexOfPreorderCounterWeight = p_2.L(cursor, "pre_order_counter_weight");
        int _cursorIndexOfId = p_2.L(cursor, "id");
        int _cursorIndexOfName = p_2.L(cursor, "name");
        int _cursorIndexOfAbout = p_2.L(cursor, "about");
        int _cursorIndexOfImageUrl = p_2.L(cursor, "image_url");
        int _cursorIndexOfThumbImageUrl = p_2.L(cursor, "thumb_image_url");
        int _cursorIndexOfOutcome = p_2.L(cursor, "outcome");
        int _cursorIndexOfIngredients = p_2.L(cursor, "ingredients");
        int _cursorIndexOfDescription = p_2.L(cursor, "description");
        int _cursorIndexOfPubStartDate = p_2.L(cursor, "pub_start_date");
        int _cursorIndexOfPubFinalDate = p_2.L(cursor, "pub_final_date");
        int _cursorIndexOfIsNovelty = p_2.L(cursor, "is_novelty");
        int _cursorIndexOfIsFavourite = p_2.L(cursor, "is_favourite");
        int _cursorIndexOfIsPriceHidden = p_2.L(cursor, "is_price_hidden");
        int _cursorIndexOfAmountPerView = p_2.L(cursor, "amount_per_view");
        int _cursorIndexOfIsBonusesPerViewAvailable = p_2.L(cursor, "is_bonuses_per_view_available");
        int _cursorIndexOfIsBonusesPerViewCollected = p_2.L(cursor, "is_bonuses_per_view_collected");
        int _cursorIndexOfIsWeight = p_2.L(cursor, "is_weight");
        int _cursorIndexOfWeightUnit = p_2.L(cursor, "weight_unit");
        int _cursorIndexOfLower = p_2.L(cursor, "novelty_date_range_lower");
        int _cursorIndexOfUpper = p_2.L(cursor, "novelty_date_range_upper");
        int _cursorIndexOfId_1 = p_2.L(cursor, "variant_id");
        int _cursorIndexOfType = p_2.L(cursor, "variant_type");
        int _cursorIndexOfDiscountPrice = p_2.L(cursor, "variant_discount_price");
        int _cursorIndexOfName_1 = p_2.L(cursor, "variant_product_name");
        int _cursorIndexOfPrice = p_2.L(cursor, "variant_product_price");
        int _cursorIndexOfImageUrl_1 = p_2.L(cursor, "variant_product_img_url");
        int _cursorIndexOfPriceInMoney = p_2.L(cursor, "variant_trade_item_price_in_money");
        int _cursorIndexOfPriceInBonuses = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int _cursorIndexOfCashBackPercentage = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int _cursorIndexOfId_2 = p_2.L(cursor, "variant_product_category_id");
        int _cursorIndexOfParentId = p_2.L(cursor, "variant_product_category_parent_id");
        int _cursorIndexOfName_2 = p_2.L(cursor, "variant_product_category_name");
        int _cursorIndexOfIsExists = p_2.L(cursor, "promotions_is_exists");
        int _cursorIndexOfId_3 = p_2.L(cursor, "promotions_discount_promotion_id");
        int _cursorIndexOfType_1 = p_2.L(cursor, "promotions_discount_promotion_type");
        int _cursorIndexOfName_3 = p_2.L(cursor, "promotions_discount_promotion_name");
        int _cursorIndexOfPercent = p_2.L(cursor, "promotions_discount_promotion_percent");
        int _cursorIndexOfReceiptTotalPrice = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int _cursorIndexOfLower_1 = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int _cursorIndexOfUpper_1 = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int _cursorIndexOfId_4 = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int _cursorIndexOfType_2 = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int _cursorIndexOfName_4 = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int _cursorIndexOfPercent_1 = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int _cursorIndexOfReceiptTotalPrice_1 = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int _cursorIndexOfLower_2 = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int _cursorIndexOfUpper_2 = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int _cursorIndexOfIsPreorderAllowed = p_2.L(cursor, "permission_is_pre_order_allowed");
        int _cursorIndexOfIsDeliveryAllowed = p_2.L(cursor, "permission_is_delivery_allowed");
        // The list is presized to the cursor's row count, so one page fills it without regrowth.
        final ArrayList<OfferItem> _result = new ArrayList<>(cursor.getCount());
        // Each step of moveToNext yields one OfferItem, in cursor order; a cursor with no rows
        // returns an empty list.
        while (cursor.moveToNext()) {
            final OfferItem _item;
            final int _tmpId;
            // The product id is read into a primitive int with no isNull guard. The fields below
            // keep SQL NULL as Java null instead.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Each nullable text column uses the same pattern: isNull chooses between null and
            // getString, so a NULL column never reaches getString.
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
            final Boolean _tmpIsNovelty;
            // Booleans are stored as integers and decoded in two steps: NULL gives null, 0 gives
            // false, and any other value gives true, so both 1 and 2 give true. The same decoding
            // recurs for every flag below.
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
            // amount_per_view is kept as text, not a number, so its formatting is preserved as
            // stored.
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
            final Float _tmpWeightUnit;
            if (cursor.isNull(_cursorIndexOfWeightUnit)) {
                _tmpWeightUnit = null;
            } else {
                // weight_unit is read with getFloat into a nullable Float. An unset weight stays
                // null rather than becoming 0.0.
                _tmpWeightUnit = cursor.getFloat(_cursorIndexOfWeightUnit);
            }
            final NoveltyDateRange _tmpNoveltyDateRange;
            // The novelty range is null only when both bounds are NULL. If just one bound is set,
            // a NoveltyDateRange is still built with the other bound null.
            if (cursor.isNull(_cursorIndexOfLower) && cursor.isNull(_cursorIndexOfUpper)) {
                _tmpNoveltyDateRange = null;
            } else {
                final String _tmpLower;
                if (cursor.isNull(_cursorIndexOfLower)) {
                    _tmpLower = null;
                } else {
                    _tmpLower = cursor.getString(_cursorIndexOfLower);
                }
                final String _tmpUpper;
                if (cursor.isNull(_cursorIndexOfUpper)) {
                    _tmpUpper = null;
                } else {
                    _tmpUpper = cursor.getString(_cursorIndexOfUpper);
                }
                _tmpNoveltyDateRange = new NoveltyDateRange(_tmpLower,_tmpUpper);
            }
            final OfferVariant _tmpVariant;
            // The variant, including its three category columns, collapses to null only when all
            // twelve of its columns are NULL. One non-null column, even just the category name,
            // produces an OfferVariant whose remaining fields are null.
            if (cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfDiscountPrice) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfPrice) && cursor.isNull(_cursorIndexOfImageUrl_1) && cursor.isNull(_cursorIndexOfPriceInMoney) && cursor.isNull(_cursorIndexOfPriceInBonuses) && cursor.isNull(_cursorIndexOfCashBackPercentage) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfParentId) && cursor.isNull(_cursorIndexOfName_2)) {
                _tmpVariant = null;
            } else {
                final Integer _tmpId_1;
                if (cursor.isNull(_cursorIndexOfId_1)) {
                    _tmpId_1 = null;
                } else {
                    _tmpId_1 = cursor.getInt(_cursorIndexOfId_1);
                }
                final String _tmp_6;
                if (cursor.isNull(_cursorIndexOfType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getString(_cursorIndexOfType);
                }
                converters.offerConverters.getClass();
                final OfferVariantType _tmpType;
                // The raw type text, which may be null, is handed to
                // EnumConverters.toOfferVariantType. Its handling of null or unrecognised text is
                // decided there, not here.
                _tmpType = EnumConverters.toOfferVariantType(_tmp_6);
                final String _tmpDiscountPrice;
                if (cursor.isNull(_cursorIndexOfDiscountPrice)) {
                    _tmpDiscountPrice = null;
                } else {
                    _tmpDiscountPrice = cursor.getString(_cursorIndexOfDiscountPrice);
                }
                final String _tmpName_1;
                if (cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpPrice;
                if (cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = cursor.getString(_cursorIndexOfPrice);
                }
                final String _tmpImageUrl_1;
                if (cursor.isNull(_cursorIndexOfImageUrl_1)) {
                    _tmpImageUrl_1 = null;
                } else {
                    _tmpImageUrl_1 = cursor.getString(_cursorIndexOfImageUrl_1);
                }
                final String _tmpPriceInMoney;
                if (cursor.isNull(_cursorIndexOfPriceInMoney)) {
                    _tmpPriceInMoney = null;
                } else {
                    _tmpPriceInMoney = cursor.getString(_cursorIndexOfPriceInMoney);
                }
                // The bonus price is read with getLong into a Long, while the cash-back percentage
                // uses getInt. Changing either type changes what OfferVariant receives.
                final Long _tmpPriceInBonuses;
                if (cursor.isNull(_cursorIndexOfPriceInBonuses)) {
                    _tmpPriceInBonuses = null;
                } else {
                    _tmpPriceInBonuses = cursor.getLong(_cursorIndexOfPriceInBonuses);
                }
                final Integer _tmpCashBackPercentage;
                if (cursor.isNull(_cursorIndexOfCashBackPercentage)) {
                    _tmpCashBackPercentage = null;
                } else {
                    _tmpCashBackPercentage = cursor.getInt(_cursorIndexOfCashBackPercentage);
                }
                final ProductCategory _tmpCategory;
                // The category is null only when its id, parent id and name are all NULL.
                // Otherwise a ProductCategory is built with whichever of them are set.
                if (cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfParentId) && cursor.isNull(_cursorIndexOfName_2)) {
                    _tmpCategory = null;
                } else {
                    final Integer _tmpId_2;
                    if (cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = cursor.getInt(_cursorIndexOfId_2);
                    }
                    final Integer _tmpParentId;
                    if (cursor.isNull(_cursorIndexOfParentId)) {
                        _tmpParentId = null;
                    } else {
                        _tmpParentId = cursor.getInt(_cursorIndexOfParentId);
                    }
                    final String _tmpName_2;
                    if (cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = cursor.getString(_cursorIndexOfName_2);
                    }
                    _tmpCategory = new ProductCategory(_tmpId_2,_tmpParentId,_tmpName_2);
                }
                // Argument order differs from column order: the category sits between the image
                // URL and the money price, so edits to OfferVariant's constructor must be matched
                // here.
                _tmpVariant = new OfferVariant(_tmpId_1,_tmpType,_tmpDiscountPrice,_tmpName_1,_tmpPrice,_tmpImageUrl_1,_tmpCategory,_tmpPriceInMoney,_tmpPriceInBonuses,_tmpCashBackPercentage);
            }
            final OfferPromotions _tmpPromotions;
            // The whole promotions block is null only when all fifteen of its columns are NULL. If
            // only promotions_is_exists holds 0, the result is an OfferPromotions with false and
            // two null promotions.
            if (cursor.isNull(_cursorIndexOfIsExists) && cursor.isNull(_cursorIndexOfId_3) && cursor.isNull(_cursorIndexOfType_1) && cursor.isNull(_cursorIndexOfName_3) && cursor.isNull(_cursorIndexOfPercent) && cursor.isNull(_cursorIndexOfReceiptTotalPrice) && cursor.isNull(_cursorIndexOfLower_1) && cursor.isNull(_cursorIndexOfUpper_1) && cursor.isNull(_cursorIndexOfId_4) && cursor.isNull(_cursorIndexOfType_2) && cursor.isNull(_cursorIndexOfName_4) && cursor.isNull(_cursorIndexOfPercent_1) && cursor.isNull(_cursorIndexOfReceiptTotalPrice_1) && cursor.isNull(_cursorIndexOfLower_2) && cursor.isNull(_cursorIndexOfUpper_2)) {
                _tmpPromotions = null;
            } else {
                final Boolean _tmpIsExists;
                final Integer _tmp_7;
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
                final Promotion _tmpDiscountPromotion;
                // The discount promotion is null only when its seven columns (id, type, name,
                // percent, receipt total and both date bounds) are all NULL.
                if (cursor.isNull(_cursorIndexOfId_3) && cursor.isNull(_cursorIndexOfType_1) && cursor.isNull(_cursorIndexOfName_3) && cursor.isNull(_cursorIndexOfPercent) && cursor.isNull(_cursorIndexOfReceiptTotalPrice) && cursor.isNull(_cursorIndexOfLower_1) && cursor.isNull(_cursorIndexOfUpper_1)) {
                    _tmpDiscountPromotion = null;
                } else {
                    final Integer _tmpId_3;
                    if (cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = cursor.getInt(_cursorIndexOfId_3);
                    }
                    final String _tmp_8;
                    if (cursor.isNull(_cursorIndexOfType_1)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(_cursorIndexOfType_1);
                    }
                    converters.promotionConverters.getClass();
                    final PromotionType _tmpType_1;
                    // The promotion type text, possibly null, goes through
                    // EnumConverters.toPromotionType, the same converter the cash-back block uses.
                    _tmpType_1 = EnumConverters.toPromotionType(_tmp_8);
                    final String _tmpName_3;
                    if (cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpName_3 = null;
                    } else {
                        _tmpName_3 = cursor.getString(_cursorIndexOfName_3);
                    }
                    // The percent is read as text, not as a number, and passed to Promotion as a
                    // string.
                    final String _tmpPercent;
                    if (cursor.isNull(_cursorIndexOfPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = cursor.getString(_cursorIndexOfPercent);
                    }
                    final PromotionCriteria _tmpCriteria;
                    // Criteria are null only when the receipt total and both date bounds are NULL.
                    // Inside them the date range is null when both bounds are NULL, so a receipt
                    // total alone gives criteria with a null range.
                    if (cursor.isNull(_cursorIndexOfReceiptTotalPrice) && cursor.isNull(_cursorIndexOfLower_1) && cursor.isNull(_cursorIndexOfUpper_1)) {
                        _tmpCriteria = null;
                    } else {
                        final String _tmpReceiptTotalPrice;
                        if (cursor.isNull(_cursorIndexOfReceiptTotalPrice)) {
                            _tmpReceiptTotalPrice = null;
                        } else {
                            _tmpReceiptTotalPrice = cursor.getString(_cursorIndexOfReceiptTotalPrice);
                        }
                        final DateRange _tmpDatesRange;
                        if (cursor.isNull(_cursorIndexOfLower_1) && cursor.isNull(_cursorIndexOfUpper_1)) {
                            _tmpDatesRange = null;
                        } else {
                            final String _tmpLower_1;
                            if (cursor.isNull(_cursorIndexOfLower_1)) {
                                _tmpLower_1 = null;
                            } else {
                                _tmpLower_1 = cursor.getString(_cursorIndexOfLower_1);
                            }
                            final String _tmpUpper_1;
                            if (cursor.isNull(_cursorIndexOfUpper_1)) {
                                _tmpUpper_1 = null;
                            } else {
                                _tmpUpper_1 = cursor.getString(_cursorIndexOfUpper_1);
                            }
                            _tmpDatesRange = new DateRange(_tmpLower_1,_tmpUpper_1);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the order they are read in.
                        _tmpCriteria = new PromotionCriteria(_tmpDatesRange,_tmpReceiptTotalPrice);
                    }
                    _tmpDiscountPromotion = new Promotion(_tmpId_3,_tmpType_1,_tmpName_3,_tmpPercent,_tmpCriteria);
                }
                final Promotion _tmpCashBackPromotion;
                // This block mirrors the discount promotion and differs only in reading the
                // cash_back column indexes (the _2 and _4 variants). Both blocks must stay
                // parallel when the Promotion shape changes.
                if (cursor.isNull(_cursorIndexOfId_4) && cursor.isNull(_cursorIndexOfType_2) && cursor.isNull(_cursorIndexOfName_4) && cursor.isNull(_cursorIndexOfPercent_1) && cursor.isNull(_cursorIndexOfReceiptTotalPrice_1) && cursor.isNull(_cursorIndexOfLower_2) && cursor.isNull(_cursorIndexOfUpper_2)) {
                    _tmpCashBackPromotion = null;
                } else {
                    final Integer _tmpId_4;
                    if (cursor.isNull(_cursorIndexOfId_4)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = cursor.getInt(_cursorIndexOfId_4);
                    }
                    final String _tmp_9;
                    if (cursor.isNull(_cursorIndexOfType_2)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(_cursorIndexOfType_2);
                    }
                    converters.promotionConverters.getClass();
                    final PromotionType _tmpType_2;
                    _tmpType_2 = EnumConverters.toPromotionType(_tmp_9);
                    final String _tmpName_4;
                    if (cursor.isNull(_cursorIndexOfName_4)) {
                        _tmpName_4 = null;
                    } else {
                        _tmpName_4 = cursor.getString(_cursorIndexOfName_4);
                    }
                    final String _tmpPercent_1;
                    if (cursor.isNull(_cursorIndexOfPercent_1)) {
                        _tmpPercent_1 = null;
                    } else {
                        _tmpPercent_1 = cursor.getString(_cursorIndexOfPercent_1);
                    }
                    final PromotionCriteria _tmpCriteria_1;
                    if (cursor.isNull(_cursorIndexOfReceiptTotalPrice_1) && cursor.isNull(_cursorIndexOfLower_2) && cursor.isNull(_cursorIndexOfUpper_2)) {
                        _tmpCriteria_1 = null;
                    } else {
                        final String _tmpReceiptTotalPrice_1;
                        if (cursor.isNull(_cursorIndexOfReceiptTotalPrice_1)) {
                            _tmpReceiptTotalPrice_1 = null;
                        } else {
                            _tmpReceiptTotalPrice_1 = cursor.getString(_cursorIndexOfReceiptTotalPrice_1);
                        }
                        final DateRange _tmpDatesRange_1;
                        if (cursor.isNull(_cursorIndexOfLower_2) && cursor.isNull(_cursorIndexOfUpper_2)) {
                            _tmpDatesRange_1 = null;
                        } else {
                            final String _tmpLower_2;
                            if (cursor.isNull(_cursorIndexOfLower_2)) {
                                _tmpLower_2 = null;
                            } else {
                                _tmpLower_2 = cursor.getString(_cursorIndexOfLower_2);
                            }
                            final String _tmpUpper_2;
                            if (cursor.isNull(_cursorIndexOfUpper_2)) {
                                _tmpUpper_2 = null;
                            } else {
                                _tmpUpper_2 = cursor.getString(_cursorIndexOfUpper_2);
                            }
                            _tmpDatesRange_1 = new DateRange(_tmpLower_2,_tmpUpper_2);
                        }
                        _tmpCriteria_1 = new PromotionCriteria(_tmpDatesRange_1,_tmpReceiptTotalPrice_1);
                    }
                    _tmpCashBackPromotion = new Promotion(_tmpId_4,_tmpType_2,_tmpName_4,_tmpPercent_1,_tmpCriteria_1);
                }
                // Either promotion may be null here, while isExists is set independently from its
                // own column.
                _tmpPromotions = new OfferPromotions(_tmpIsExists,_tmpDiscountPromotion,_tmpCashBackPromotion);
            }
            final OfferPermissions _tmpPermissions;
            // Permissions are null only when both permission flags are NULL. One set flag builds
            // OfferPermissions with the other left null.
            if (cursor.isNull(_cursorIndexOfIsPreorderAllowed) && cursor.isNull(_cursorIndexOfIsDeliveryAllowed)) {
                _tmpPermissions = null;
            } else {
                final Boolean _tmpIsPreOrderAllowed;
                final Integer _tmp_10;
                if (cursor.isNull(_cursorIndexOfIsPreorderAllowed)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = cursor.getInt(_cursorIndexOfIsPreorderAllowed);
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
                _tmpPermissions = new OfferPermissions(_tmpIsPreOrderAllowed,_tmpIsDeliveryAllowed);
            }
            // The 22 constructor arguments are not in column order: the novelty range follows
            // isNovelty, and variant, promotions and permissions come before amount_per_view. Any
            // change to OfferItem's constructor must keep this mapping.
            _item = new OfferItem(_tmpId,_tmpName,_tmpAbout,_tmpImageUrl,_tmpThumbImageUrl,_tmpOutcome,_tmpIngredients,_tmpDescription,_tmpPubStartDate,_tmpPubFinalDate,_tmpIsNovelty,_tmpNoveltyDateRange,_tmpIsFavourite,_tmpIsPriceHidden,_tmpVariant,_tmpPromotions,_tmpPermissions,_tmpAmountPerView,_tmpIsBonusesPerViewAvailable,_tmpIsBonusesPerViewCollected,_tmpIsWeight,_tmpWeightUnit);
            // The pre-order counter and its weight are assigned as fields after construction, read
            // without isNull guards into primitive values.
            _item.preorderCount = cursor.getInt(_cursorIndexOfPreorderCounter);
            _item.preorderWeight = cursor.getFloat(_cursorIndexOfPreorderCounterWeight);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * The query, database and table names go straight to LimitOffsetPagingSource. It pages that
     * query and invalidates this source when any named table changes, so tableNames must cover
     * every table the query reads.
     */
    public ProductPagingSource(Converters converters, RoomSQLiteQuery sqLiteQuery,
            RoomDatabase database, String... tableNames) {
        super(sqLiteQuery, database, tableNames);
        this.converters = converters;
    }
}
