/*
 * Writes one offer object back into its offers table row through a Room update adapter.
 * createQuery supplies an UPDATE with 52 placeholders whose SET list flattens the offer and its
 * nested variant, product category, two promotions with their criteria and date ranges, and
 * permissions into prefixed columns. bind fills those placeholders in the same order, and the last
 * placeholder repeats the id for the WHERE clause. Nullable booleans are stored as 1, 0 or NULL
 * and enums as their constant names, and a missing nested object turns every one of its columns
 * into NULL. The OfferDao2 given at construction is kept so bind can reach its converter holders.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import categories.ProductCategory;
import androidx.sqlite.db.SupportSQLiteStatement;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotion.Promotion;
import criteria.DateRange;
import criteria.PromotionCriteria;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import util.ArgsFormatter;
import variants.OfferVariant;

public final class OfferUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Supplies the offerConverters and promotionConverters holders that bind dereferences before
     * it writes the variant and promotion type columns.
     */
    public final OfferDao2 __offerConverters;

    /**
     * Binds the fields of one OfferItem to placeholders 1 to 52. The order must match the SET list
     * in createQuery column for column, so adding, removing or reordering a column means shifting
     * every later index here too. Every index is bound on every branch: when a nested object is
     * absent, its whole block of columns is set to NULL rather than skipped.
     */
    @Override // androidx.room.h_2
    public final void bind(SupportSQLiteStatement sqlStatement, Object value) {
        OfferItem entity = (OfferItem) value;
        // The id goes to index 1 for the SET clause and again to index 52 for the WHERE clause, so
        // the row is matched by its own id and that column keeps its value.
        sqlStatement.bindLong(1, entity.id);
        if (entity.name == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, entity.name);
        }
        if (entity.about == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, entity.about);
        }
        if (entity.imageUrl == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, entity.imageUrl);
        }
        if (entity.thumbImageUrl == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, entity.thumbImageUrl);
        }
        if (entity.outcome == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, entity.outcome);
        }
        if (entity.ingredients == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, entity.ingredients);
        }
        if (entity.description == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, entity.description);
        }
        if (entity.pubStartDate == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, entity.pubStartDate);
        }
        if (entity.pubFinalDate == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, entity.pubFinalDate);
        }
        // A nullable Boolean becomes three SQLite states: TRUE is stored as 1, FALSE as 0, and
        // null as NULL. The other flag columns below follow the same pattern.
        Integer novelty = entity.isNovelty == null ? null : Integer.valueOf(entity.isNovelty.booleanValue() ? 1 : 0);
        if (novelty == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindLong(11, novelty.intValue());
        }
        Integer favourite = entity.isFavourite == null ? null : Integer.valueOf(entity.isFavourite.booleanValue() ? 1 : 0);
        if (favourite == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindLong(12, favourite.intValue());
        }
        Integer priceHidden = entity.isPriceHidden == null ? null : Integer.valueOf(entity.isPriceHidden.booleanValue() ? 1 : 0);
        if (priceHidden == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindLong(13, priceHidden.intValue());
        }
        if (entity.amountPerView == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, entity.amountPerView);
        }
        Integer bonusesAvailable = entity.isBonusesPerViewAvailable == null ? null : Integer.valueOf(entity.isBonusesPerViewAvailable.booleanValue() ? 1 : 0);
        if (bonusesAvailable == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindLong(15, bonusesAvailable.intValue());
        }
        Integer bonusesCollected = entity.isBonusesPerViewCollected == null ? null : Integer.valueOf(entity.isBonusesPerViewCollected.booleanValue() ? 1 : 0);
        if (bonusesCollected == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindLong(16, bonusesCollected.intValue());
        }
        Integer weight = entity.isWeight == null ? null : Integer.valueOf(entity.isWeight.booleanValue() ? 1 : 0);
        if (weight == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindLong(17, weight.intValue());
        }
        if (entity.weightUnit == null) {
            sqlStatement.bindNull(18);
        } else {
            // The Float weight unit is widened to a double for SQLite's REAL binding. For example,
            // 0.5f is stored as 0.5.
            sqlStatement.bindDouble(18, entity.weightUnit.floatValue());
        }
        // These two counters are bound straight away with no null branch, so they are always
        // written as numbers.
        sqlStatement.bindLong(19, entity.preOrderCounter);
        sqlStatement.bindDouble(20, entity.preOrderCounterWeight);
        // The novelty range is embedded as two columns. A null range writes NULL to both 21 and
        // 22, just as a range whose bounds are both null does.
        NoveltyDateRange noveltyDateRange = entity.noveltyDateRange;
        if (noveltyDateRange != null) {
            if (noveltyDateRange.lower == null) {
                sqlStatement.bindNull(21);
            } else {
                sqlStatement.bindString(21, noveltyDateRange.lower);
            }
            if (noveltyDateRange.upper == null) {
                sqlStatement.bindNull(22);
            } else {
                sqlStatement.bindString(22, noveltyDateRange.upper);
            }
        } else {
            sqlStatement.bindNull(21);
            sqlStatement.bindNull(22);
        }
        // The variant fills columns 23 to 34, with its product category nested in 32 to 34.
        OfferVariant variant = entity.variant;
        if (variant != null) {
            if (variant.id == null) {
                sqlStatement.bindNull(23);
            } else {
                sqlStatement.bindLong(23, variant.id.intValue());
            }
            // Dereferences the converter holder, which fails with a NullPointerException here if
            // it is null. Its result is not used, and the enum is converted inline on the next
            // lines.
            this.__offerConverters.offerConverters.getClass();
            OfferVariantType type = variant.type;
            // The enum is stored by constant name, so renaming a constant changes the text that is
            // written. A null type is stored as NULL.
            String variantType = type != null ? type.name() : null;
            if (variantType == null) {
                sqlStatement.bindNull(24);
            } else {
                sqlStatement.bindString(24, variantType);
            }
            if (variant.discountPrice == null) {
                sqlStatement.bindNull(25);
            } else {
                sqlStatement.bindString(25, variant.discountPrice);
            }
            if (variant.productName == null) {
                sqlStatement.bindNull(26);
            } else {
                sqlStatement.bindString(26, variant.productName);
            }
            if (variant.productPrice == null) {
                sqlStatement.bindNull(27);
            } else {
                sqlStatement.bindString(27, variant.productPrice);
            }
            if (variant.productImgUrl == null) {
                sqlStatement.bindNull(28);
            } else {
                sqlStatement.bindString(28, variant.productImgUrl);
            }
            if (variant.tradeItemPriceInMoney == null) {
                sqlStatement.bindNull(29);
            } else {
                sqlStatement.bindString(29, variant.tradeItemPriceInMoney);
            }
            if (variant.tradeItemPriceInBonuses == null) {
                sqlStatement.bindNull(30);
            } else {
                sqlStatement.bindLong(30, variant.tradeItemPriceInBonuses);
            }
            if (variant.tradeItemCashBackPercentage == null) {
                sqlStatement.bindNull(31);
            } else {
                sqlStatement.bindLong(31, variant.tradeItemCashBackPercentage.intValue());
            }
            // The category sits inside the variant. If there is no category, only 32 to 34 are
            // nulled, while the variant's own columns above keep their values.
            ProductCategory productCategory = variant.productCategory;
            if (productCategory != null) {
                if (productCategory.id == null) {
                    sqlStatement.bindNull(32);
                } else {
                    sqlStatement.bindLong(32, productCategory.id.intValue());
                }
                if (productCategory.parentId == null) {
                    sqlStatement.bindNull(33);
                } else {
                    sqlStatement.bindLong(33, productCategory.parentId.intValue());
                }
                if (productCategory.name == null) {
                    sqlStatement.bindNull(34);
                } else {
                    sqlStatement.bindString(34, productCategory.name);
                }
            } else {
                sqlStatement.bindNull(32);
                sqlStatement.bindNull(33);
                sqlStatement.bindNull(34);
            }
        } else {
            // With no variant at all, each of the twelve variant and category indexes from 23 to
            // 34 still has to be set on this path.
            ArgsFormatter.bindNulls(sqlStatement, 23, 24, 25, 26);
            ArgsFormatter.bindNulls(sqlStatement, 27, 28, 29, 30);
            sqlStatement.bindNull(31);
            sqlStatement.bindNull(32);
            sqlStatement.bindNull(33);
            sqlStatement.bindNull(34);
        }
        // The promotions block spans 35 to 49: the exists flag at 35, the discount promotion at 36
        // to 42, and the cash-back promotion at 43 to 49.
        OfferPromotions promotions = entity.promotions;
        if (promotions != null) {
            Integer promotionsExist = promotions.isExists == null ? null : Integer.valueOf(promotions.isExists.booleanValue() ? 1 : 0);
            if (promotionsExist == null) {
                sqlStatement.bindNull(35);
            } else {
                sqlStatement.bindLong(35, promotionsExist.intValue());
            }
            Promotion discountPromotion = promotions.discountPromotion;
            if (discountPromotion != null) {
                if (discountPromotion.id == null) {
                    sqlStatement.bindNull(36);
                } else {
                    sqlStatement.bindLong(36, discountPromotion.id.intValue());
                }
                this.__offerConverters.promotionConverters.getClass();
                PromotionType discountPromotionType = discountPromotion.type;
                String discountType = discountPromotionType != null ? discountPromotionType.name() : null;
                if (discountType == null) {
                    sqlStatement.bindNull(37);
                } else {
                    sqlStatement.bindString(37, discountType);
                }
                if (discountPromotion.name == null) {
                    sqlStatement.bindNull(38);
                } else {
                    sqlStatement.bindString(38, discountPromotion.name);
                }
                if (discountPromotion.percent == null) {
                    sqlStatement.bindNull(39);
                } else {
                    sqlStatement.bindString(39, discountPromotion.percent);
                }
                // Criteria fill 40 to 42, the receipt total price followed by the lower and upper
                // date bounds. A missing criteria object or date range nulls only its own columns.
                PromotionCriteria criteria = discountPromotion.criteria;
                if (criteria != null) {
                    if (criteria.receiptTotalPrice == null) {
                        sqlStatement.bindNull(40);
                    } else {
                        sqlStatement.bindString(40, criteria.receiptTotalPrice);
                    }
                    DateRange dateRange = criteria.datesRange;
                    if (dateRange != null) {
                        if (dateRange.lower == null) {
                            sqlStatement.bindNull(41);
                        } else {
                            sqlStatement.bindString(41, dateRange.lower);
                        }
                        if (dateRange.upper == null) {
                            sqlStatement.bindNull(42);
                        } else {
                            sqlStatement.bindString(42, dateRange.upper);
                        }
                    } else {
                        sqlStatement.bindNull(41);
                        sqlStatement.bindNull(42);
                    }
                } else {
                    sqlStatement.bindNull(40);
                    sqlStatement.bindNull(41);
                    sqlStatement.bindNull(42);
                }
            } else {
                // With no discount promotion, all seven of its columns, 36 to 42, are set to NULL.
                ArgsFormatter.bindNulls(sqlStatement, 36, 37, 38, 39);
                sqlStatement.bindNull(40);
                sqlStatement.bindNull(41);
                sqlStatement.bindNull(42);
            }
            // The cash-back promotion mirrors the discount layout shifted by seven. For example,
            // its criteria receipt total goes to 47, where the discount's went to 40.
            Promotion cashBackPromotion = promotions.cashBackPromotion;
            if (cashBackPromotion != null) {
                if (cashBackPromotion.id == null) {
                    sqlStatement.bindNull(43);
                } else {
                    sqlStatement.bindLong(43, cashBackPromotion.id.intValue());
                }
                this.__offerConverters.promotionConverters.getClass();
                PromotionType cashBackPromotionType = cashBackPromotion.type;
                String cashBackType = cashBackPromotionType != null ? cashBackPromotionType.name() : null;
                if (cashBackType == null) {
                    sqlStatement.bindNull(44);
                } else {
                    sqlStatement.bindString(44, cashBackType);
                }
                if (cashBackPromotion.name == null) {
                    sqlStatement.bindNull(45);
                } else {
                    sqlStatement.bindString(45, cashBackPromotion.name);
                }
                if (cashBackPromotion.percent == null) {
                    sqlStatement.bindNull(46);
                } else {
                    sqlStatement.bindString(46, cashBackPromotion.percent);
                }
                PromotionCriteria cashBackCriteria = cashBackPromotion.criteria;
                if (cashBackCriteria != null) {
                    if (cashBackCriteria.receiptTotalPrice == null) {
                        sqlStatement.bindNull(47);
                    } else {
                        sqlStatement.bindString(47, cashBackCriteria.receiptTotalPrice);
                    }
                    DateRange cashBackDateRange = cashBackCriteria.datesRange;
                    if (cashBackDateRange != null) {
                        if (cashBackDateRange.lower == null) {
                            sqlStatement.bindNull(48);
                        } else {
                            sqlStatement.bindString(48, cashBackDateRange.lower);
                        }
                        if (cashBackDateRange.upper == null) {
                            sqlStatement.bindNull(49);
                        } else {
                            sqlStatement.bindString(49, cashBackDateRange.upper);
                        }
                    } else {
                        sqlStatement.bindNull(48);
                        sqlStatement.bindNull(49);
                    }
                } else {
                    sqlStatement.bindNull(47);
                    sqlStatement.bindNull(48);
                    sqlStatement.bindNull(49);
                }
            } else {
                ArgsFormatter.bindNulls(sqlStatement, 43, 44, 45, 46);
                sqlStatement.bindNull(47);
                sqlStatement.bindNull(48);
                sqlStatement.bindNull(49);
            }
        } else {
            // With no promotions object, all fifteen columns from 35 to 49 are set to NULL,
            // including the exists flag.
            ArgsFormatter.bindNulls(sqlStatement, 35, 36, 37, 38);
            ArgsFormatter.bindNulls(sqlStatement, 39, 40, 41, 42);
            ArgsFormatter.bindNulls(sqlStatement, 43, 44, 45, 46);
            sqlStatement.bindNull(47);
            sqlStatement.bindNull(48);
            sqlStatement.bindNull(49);
        }
        // Permissions fill the last two SET columns, 50 and 51, using the same 1, 0 or NULL
        // mapping for booleans.
        OfferPermissions permission = entity.permission;
        if (permission != null) {
            Integer preOrderAllowed = permission.isPreOrderAllowed == null ? null : Integer.valueOf(permission.isPreOrderAllowed.booleanValue() ? 1 : 0);
            if (preOrderAllowed == null) {
                sqlStatement.bindNull(50);
            } else {
                sqlStatement.bindLong(50, preOrderAllowed.intValue());
            }
            Integer deliveryAllowed = permission.isDeliveryAllowed == null ? null : Integer.valueOf(permission.isDeliveryAllowed.booleanValue() ? 1 : 0);
            if (deliveryAllowed == null) {
                sqlStatement.bindNull(51);
            } else {
                sqlStatement.bindLong(51, deliveryAllowed.intValue());
            }
        } else {
            sqlStatement.bindNull(50);
            sqlStatement.bindNull(51);
        }
        // This final placeholder belongs to WHERE `id` = ?. It is bound from the same id as index
        // 1.
        sqlStatement.bindLong(52, entity.id);
    }

    /**
     * UPDATE OR ABORT makes SQLite abort this statement and undo its changes if a constraint is
     * violated. The 51 SET placeholders and the one WHERE placeholder match the indexes bound in
     * bind.
     */
    @Override // androidx.room.h_2
    public final String createQuery() {
        return "UPDATE OR ABORT `offers` SET `id` = ?,`name` = ?,`about` = ?,`image_url` = ?,`thumb_image_url` = ?,`outcome` = ?,`ingredients` = ?,`description` = ?,`pub_start_date` = ?,`pub_final_date` = ?,`is_novelty` = ?,`is_favourite` = ?,`is_price_hidden` = ?,`amount_per_view` = ?,`is_bonuses_per_view_available` = ?,`is_bonuses_per_view_collected` = ?,`is_weight` = ?,`weight_unit` = ?,`pre_order_counter` = ?,`pre_order_counter_weight` = ?,`novelty_date_range_lower` = ?,`novelty_date_range_upper` = ?,`variant_id` = ?,`variant_type` = ?,`variant_discount_price` = ?,`variant_product_name` = ?,`variant_product_price` = ?,`variant_product_img_url` = ?,`variant_trade_item_price_in_money` = ?,`variant_trade_item_price_in_bonuses` = ?,`variant_trade_item_cash_back_percentage` = ?,`variant_product_category_id` = ?,`variant_product_category_parent_id` = ?,`variant_product_category_name` = ?,`promotions_is_exists` = ?,`promotions_discount_promotion_id` = ?,`promotions_discount_promotion_type` = ?,`promotions_discount_promotion_name` = ?,`promotions_discount_promotion_percent` = ?,`promotions_discount_promotion_criteria_receipt_total_price` = ?,`promotions_discount_promotion_criteria_dates_range_lower` = ?,`promotions_discount_promotion_criteria_dates_range_upper` = ?,`promotions_cash_back_promotion_id` = ?,`promotions_cash_back_promotion_type` = ?,`promotions_cash_back_promotion_name` = ?,`promotions_cash_back_promotion_percent` = ?,`promotions_cash_back_promotion_criteria_receipt_total_price` = ?,`promotions_cash_back_promotion_criteria_dates_range_lower` = ?,`promotions_cash_back_promotion_criteria_dates_range_upper` = ?,`permission_is_pre_order_allowed` = ?,`permission_is_delivery_allowed` = ? WHERE `id` = ?";
    }

    /**
     * Registers the statement with the database through the superclass and keeps the DAO whose
     * converter holders bind reads.
     */
    public OfferUpdateAdapter(OfferDao2 offerDao2, UployalDatabase uployalDatabase) {
        super(uployalDatabase);
        this.__offerConverters = offerDao2;
    }
}
