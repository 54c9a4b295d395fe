package app.data.dao;

import androidx.room.h_2;

import categories.ProductCategory;
import g2.f_2;
import offerdetails.NoveltyDateRange;
import offerdetails.OfferPermissions;
import offers.OfferItem;
import promotion.OfferPromotions;
import promotion.Promotion;
import promotioncriteria.DateRange;
import promotioncriteria.PromotionCriteria;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import util.ArgsFormatter;
import variants.OfferVariant;

/**
 * Binds one OfferItem into the UPDATE statement returned by c(). The integers passed with the
 * values run from 1 to 52, the same count and order as the ? placeholders in that statement.
 * Adding, removing or reordering a column means changing both places together.
 */
public final class OfferUpdateAdapter extends h_2 {
    /**
     * The DAO whose offerConverters and promotionConverters are reached while binding.
     */
    public final OfferDao2 __offerConverters;

    /**
     * Fills all 52 positions for one row. Each nullable field takes one of two calls depending on
     * null. When an embedded object is absent, every one of its columns goes down the null path,
     * so no position is skipped. The value is cast to OfferItem, and any other type throws
     * ClassCastException.
     */
    @Override // androidx.room.h_2
    public final void e(f_2 sqlStatement, Object value) {
        OfferItem entity = (OfferItem) value;
        // Position 1 sets id and position 52 matches on it. Both take entity.id, so the key
        // written back always equals the key searched for.
        sqlStatement.U(1, entity.id);
        if (entity.name == null) {
            sqlStatement.v0(2);
        } else {
            sqlStatement.B(2, entity.name);
        }
        if (entity.about == null) {
            sqlStatement.v0(3);
        } else {
            sqlStatement.B(3, entity.about);
        }
        if (entity.imageUrl == null) {
            sqlStatement.v0(4);
        } else {
            sqlStatement.B(4, entity.imageUrl);
        }
        if (entity.thumbImageUrl == null) {
            sqlStatement.v0(5);
        } else {
            sqlStatement.B(5, entity.thumbImageUrl);
        }
        if (entity.outcome == null) {
            sqlStatement.v0(6);
        } else {
            sqlStatement.B(6, entity.outcome);
        }
        if (entity.ingredients == null) {
            sqlStatement.v0(7);
        } else {
            sqlStatement.B(7, entity.ingredients);
        }
        if (entity.description == null) {
            sqlStatement.v0(8);
        } else {
            sqlStatement.B(8, entity.description);
        }
        if (entity.pubStartDate == null) {
            sqlStatement.v0(9);
        } else {
            sqlStatement.B(9, entity.pubStartDate);
        }
        if (entity.pubFinalDate == null) {
            sqlStatement.v0(10);
        } else {
            sqlStatement.B(10, entity.pubFinalDate);
        }
        // Boolean fields are stored as 1 for true and 0 for false, and left null when the wrapper
        // is null, so all three states survive the write. The same pattern repeats for every
        // Boolean below.
        Integer novelty = entity.isNovelty == null ? null : Integer.valueOf(entity.isNovelty.booleanValue() ? 1 : 0);
        if (novelty == null) {
            sqlStatement.v0(11);
        } else {
            sqlStatement.U(11, novelty.intValue());
        }
        Integer favourite = entity.isFavourite == null ? null : Integer.valueOf(entity.isFavourite.booleanValue() ? 1 : 0);
        if (favourite == null) {
            sqlStatement.v0(12);
        } else {
            sqlStatement.U(12, favourite.intValue());
        }
        Integer priceHidden = entity.isPriceHidden == null ? null : Integer.valueOf(entity.isPriceHidden.booleanValue() ? 1 : 0);
        if (priceHidden == null) {
            sqlStatement.v0(13);
        } else {
            sqlStatement.U(13, priceHidden.intValue());
        }
        if (entity.amountPerView == null) {
            sqlStatement.v0(14);
        } else {
            sqlStatement.B(14, entity.amountPerView);
        }
        Integer bonusesAvailable = entity.isBonusesPerViewAvailable == null ? null : Integer.valueOf(entity.isBonusesPerViewAvailable.booleanValue() ? 1 : 0);
        if (bonusesAvailable == null) {
            sqlStatement.v0(15);
        } else {
            sqlStatement.U(15, bonusesAvailable.intValue());
        }
        Integer bonusesCollected = entity.isBonusesPerViewCollected == null ? null : Integer.valueOf(entity.isBonusesPerViewCollected.booleanValue() ? 1 : 0);
        if (bonusesCollected == null) {
            sqlStatement.v0(16);
        } else {
            sqlStatement.U(16, bonusesCollected.intValue());
        }
        Integer weight = entity.isWeight == null ? null : Integer.valueOf(entity.isWeight.booleanValue() ? 1 : 0);
        if (weight == null) {
            sqlStatement.v0(17);
        } else {
            sqlStatement.U(17, weight.intValue());
        }
        if (entity.weightUnit == null) {
            sqlStatement.v0(18);
        } else {
            sqlStatement.H(18, entity.weightUnit.floatValue());
        }
        // These two are written without a null check, so their columns never take the null path.
        sqlStatement.U(19, entity.preOrderCounter);
        sqlStatement.H(20, entity.preOrderCounterWeight);
        // The two novelty range columns are both null when the range object is null, and only one
        // is null when just that bound is null.
        NoveltyDateRange noveltyDateRange = entity.noveltyDateRange;
        if (noveltyDateRange != null) {
            if (noveltyDateRange.lower == null) {
                sqlStatement.v0(21);
            } else {
                sqlStatement.B(21, noveltyDateRange.lower);
            }
            if (noveltyDateRange.upper == null) {
                sqlStatement.v0(22);
            } else {
                sqlStatement.B(22, noveltyDateRange.upper);
            }
        } else {
            sqlStatement.v0(21);
            sqlStatement.v0(22);
        }
        // Positions 23 to 34 belong to the variant and its nested product category, and every
        // branch below must cover all twelve.
        OfferVariant variant = entity.variant;
        if (variant != null) {
            if (variant.id == null) {
                sqlStatement.v0(23);
            } else {
                sqlStatement.U(23, variant.id.intValue());
            }
            this.__offerConverters.offerConverters.getClass();
            OfferVariantType type = variant.type;
            // The type is stored by enum constant name. Renaming a constant changes the text for
            // new writes, while older rows keep the old name.
            String variantType = type != null ? type.name() : null;
            if (variantType == null) {
                sqlStatement.v0(24);
            } else {
                sqlStatement.B(24, variantType);
            }
            if (variant.discountPrice == null) {
                sqlStatement.v0(25);
            } else {
                sqlStatement.B(25, variant.discountPrice);
            }
            if (variant.productName == null) {
                sqlStatement.v0(26);
            } else {
                sqlStatement.B(26, variant.productName);
            }
            if (variant.productPrice == null) {
                sqlStatement.v0(27);
            } else {
                sqlStatement.B(27, variant.productPrice);
            }
            if (variant.productImgUrl == null) {
                sqlStatement.v0(28);
            } else {
                sqlStatement.B(28, variant.productImgUrl);
            }
            if (variant.tradeItemPriceInMoney == null) {
                sqlStatement.v0(29);
            } else {
                sqlStatement.B(29, variant.tradeItemPriceInMoney);
            }
            if (variant.tradeItemPriceInBonuses == null) {
                sqlStatement.v0(30);
            } else {
                sqlStatement.U(30, variant.tradeItemPriceInBonuses);
            }
            if (variant.tradeItemCashBackPercentage == null) {
                sqlStatement.v0(31);
            } else {
                sqlStatement.U(31, variant.tradeItemCashBackPercentage.intValue());
            }
            // Positions 32 to 34 come from the product category. A null category clears all three
            // even when the variant exists.
            ProductCategory productCategory = variant.productCategory;
            if (productCategory != null) {
                if (productCategory.id == null) {
                    sqlStatement.v0(32);
                } else {
                    sqlStatement.U(32, productCategory.id.intValue());
                }
                if (productCategory.parentId == null) {
                    sqlStatement.v0(33);
                } else {
                    sqlStatement.U(33, productCategory.parentId.intValue());
                }
                if (productCategory.name == null) {
                    sqlStatement.v0(34);
                } else {
                    sqlStatement.B(34, productCategory.name);
                }
            } else {
                sqlStatement.v0(32);
                sqlStatement.v0(33);
                sqlStatement.v0(34);
            }
        } else {
            // With no variant, positions 23 through 30 go through two bindNulls batches of four
            // and 31 through 34 are handled singly.
            ArgsFormatter.bindNulls(sqlStatement, 23, 24, 25, 26);
            ArgsFormatter.bindNulls(sqlStatement, 27, 28, 29, 30);
            sqlStatement.v0(31);
            sqlStatement.v0(32);
            sqlStatement.v0(33);
            sqlStatement.v0(34);
        }
        // Positions 35 to 49 belong to promotions: 35 is the exists flag, 36–42 the discount
        // promotion and 43–49 the cash-back promotion. Both promotion blocks use the same layout:
        // id, type, name, percent, receipt total price, date range lower, date range upper.
        OfferPromotions promotions = entity.promotions;
        if (promotions != null) {
            Integer promotionsExist = promotions.isExists == null ? null : Integer.valueOf(promotions.isExists.booleanValue() ? 1 : 0);
            if (promotionsExist == null) {
                sqlStatement.v0(35);
            } else {
                sqlStatement.U(35, promotionsExist.intValue());
            }
            // A missing discount promotion clears 36–42 while the cash-back block is bound on its
            // own, so either can be present without the other.
            Promotion discountPromotion = promotions.discountPromotion;
            if (discountPromotion != null) {
                if (discountPromotion.id == null) {
                    sqlStatement.v0(36);
                } else {
                    sqlStatement.U(36, discountPromotion.id.intValue());
                }
                this.__offerConverters.promotionConverters.getClass();
                PromotionType discountPromotionType = discountPromotion.type;
                // Stored by enum name, as with the variant type.
                String discountType = discountPromotionType != null ? discountPromotionType.name() : null;
                if (discountType == null) {
                    sqlStatement.v0(37);
                } else {
                    sqlStatement.B(37, discountType);
                }
                if (discountPromotion.name == null) {
                    sqlStatement.v0(38);
                } else {
                    sqlStatement.B(38, discountPromotion.name);
                }
                if (discountPromotion.percent == null) {
                    sqlStatement.v0(39);
                } else {
                    sqlStatement.B(39, discountPromotion.percent);
                }
                // A null criteria clears the price and both dates (40–42). A null date range
                // inside present criteria clears only 41 and 42.
                PromotionCriteria criteria = discountPromotion.criteria;
                if (criteria != null) {
                    if (criteria.receiptTotalPrice() == null) {
                        sqlStatement.v0(40);
                    } else {
                        sqlStatement.B(40, criteria.receiptTotalPrice());
                    }
                    DateRange dateRange = criteria.dateRange();
                    if (dateRange != null) {
                        if (dateRange.getLower() == null) {
                            sqlStatement.v0(41);
                        } else {
                            sqlStatement.B(41, dateRange.getLower());
                        }
                        if (dateRange.getUpper() == null) {
                            sqlStatement.v0(42);
                        } else {
                            sqlStatement.B(42, dateRange.getUpper());
                        }
                    } else {
                        sqlStatement.v0(41);
                        sqlStatement.v0(42);
                    }
                } else {
                    sqlStatement.v0(40);
                    sqlStatement.v0(41);
                    sqlStatement.v0(42);
                }
            } else {
                ArgsFormatter.bindNulls(sqlStatement, 36, 37, 38, 39);
                sqlStatement.v0(40);
                sqlStatement.v0(41);
                sqlStatement.v0(42);
            }
            // Mirrors the discount block shifted by seven positions: 43 corresponds to 36, and 49
            // to 42.
            Promotion cashBackPromotion = promotions.cashBackPromotion;
            if (cashBackPromotion != null) {
                if (cashBackPromotion.id == null) {
                    sqlStatement.v0(43);
                } else {
                    sqlStatement.U(43, cashBackPromotion.id.intValue());
                }
                this.__offerConverters.promotionConverters.getClass();
                PromotionType cashBackPromotionType = cashBackPromotion.type;
                String cashBackType = cashBackPromotionType != null ? cashBackPromotionType.name() : null;
                if (cashBackType == null) {
                    sqlStatement.v0(44);
                } else {
                    sqlStatement.B(44, cashBackType);
                }
                if (cashBackPromotion.name == null) {
                    sqlStatement.v0(45);
                } else {
                    sqlStatement.B(45, cashBackPromotion.name);
                }
                if (cashBackPromotion.percent == null) {
                    sqlStatement.v0(46);
                } else {
                    sqlStatement.B(46, cashBackPromotion.percent);
                }
                PromotionCriteria cashBackCriteria = cashBackPromotion.criteria;
                if (cashBackCriteria != null) {
                    if (cashBackCriteria.receiptTotalPrice() == null) {
                        sqlStatement.v0(47);
                    } else {
                        sqlStatement.B(47, cashBackCriteria.receiptTotalPrice());
                    }
                    DateRange cashBackDateRange = cashBackCriteria.dateRange();
                    if (cashBackDateRange != null) {
                        if (cashBackDateRange.getLower() == null) {
                            sqlStatement.v0(48);
                        } else {
                            sqlStatement.B(48, cashBackDateRange.getLower());
                        }
                        if (cashBackDateRange.getUpper() == null) {
                            sqlStatement.v0(49);
                        } else {
                            sqlStatement.B(49, cashBackDateRange.getUpper());
                        }
                    } else {
                        sqlStatement.v0(48);
                        sqlStatement.v0(49);
                    }
                } else {
                    sqlStatement.v0(47);
                    sqlStatement.v0(48);
                    sqlStatement.v0(49);
                }
            } else {
                ArgsFormatter.bindNulls(sqlStatement, 43, 44, 45, 46);
                sqlStatement.v0(47);
                sqlStatement.v0(48);
                sqlStatement.v0(49);
            }
        } else {
            // With no promotions object, all of 35 through 49 are covered, so the exists flag goes
            // down the same path as the rest rather than getting 0.
            ArgsFormatter.bindNulls(sqlStatement, 35, 36, 37, 38);
            ArgsFormatter.bindNulls(sqlStatement, 39, 40, 41, 42);
            ArgsFormatter.bindNulls(sqlStatement, 43, 44, 45, 46);
            sqlStatement.v0(47);
            sqlStatement.v0(48);
            sqlStatement.v0(49);
        }
        // Permissions occupy 50 and 51, and a null permission object clears both.
        OfferPermissions permission = entity.permission;
        if (permission != null) {
            Integer preOrderAllowed = permission.isPreOrderAllowed == null ? null : Integer.valueOf(permission.isPreOrderAllowed.booleanValue() ? 1 : 0);
            if (preOrderAllowed == null) {
                sqlStatement.v0(50);
            } else {
                sqlStatement.U(50, preOrderAllowed.intValue());
            }
            Integer deliveryAllowed = permission.isDeliveryAllowed == null ? null : Integer.valueOf(permission.isDeliveryAllowed.booleanValue() ? 1 : 0);
            if (deliveryAllowed == null) {
                sqlStatement.v0(51);
            } else {
                sqlStatement.U(51, deliveryAllowed.intValue());
            }
        } else {
            sqlStatement.v0(50);
            sqlStatement.v0(51);
        }
        // The last ? in the statement, the one in WHERE id = ?.
        sqlStatement.U(52, entity.id);
    }

    /**
     * With OR ABORT, a constraint violation makes SQLite abort this statement and undo its
     * changes, while earlier statements in the same transaction stay. Setting id to its own value
     * keeps the primary key unchanged.
     */
    @Override // androidx.room.h_2
    public final String c() {
        return "UPDATE OR ABORT `offers` SET `id` = ?,`name` = ?,`about` = ?,`image_url` = ?,`thumb_image_url` = ?,`outcome` = ?,`ingredients` = ?,`description` = ?,`pub_start_date` = ?,`pub_final_date` = ?,`is_novelty` = ?,`is_favourite` = ?,`is_price_hidden` = ?,`amount_per_view` = ?,`is_bonuses_per_view_available` = ?,`is_bonuses_per_view_collected` = ?,`is_weight` = ?,`weight_unit` = ?,`pre_order_counter` = ?,`pre_order_counter_weight` = ?,`novelty_date_range_lower` = ?,`novelty_date_range_upper` = ?,`variant_id` = ?,`variant_type` = ?,`variant_discount_price` = ?,`variant_product_name` = ?,`variant_product_price` = ?,`variant_product_img_url` = ?,`variant_trade_item_price_in_money` = ?,`variant_trade_item_price_in_bonuses` = ?,`variant_trade_item_cash_back_percentage` = ?,`variant_product_category_id` = ?,`variant_product_category_parent_id` = ?,`variant_product_category_name` = ?,`promotions_is_exists` = ?,`promotions_discount_promotion_id` = ?,`promotions_discount_promotion_type` = ?,`promotions_discount_promotion_name` = ?,`promotions_discount_promotion_percent` = ?,`promotions_discount_promotion_criteria_receipt_total_price` = ?,`promotions_discount_promotion_criteria_dates_range_lower` = ?,`promotions_discount_promotion_criteria_dates_range_upper` = ?,`promotions_cash_back_promotion_id` = ?,`promotions_cash_back_promotion_type` = ?,`promotions_cash_back_promotion_name` = ?,`promotions_cash_back_promotion_percent` = ?,`promotions_cash_back_promotion_criteria_receipt_total_price` = ?,`promotions_cash_back_promotion_criteria_dates_range_lower` = ?,`promotions_cash_back_promotion_criteria_dates_range_upper` = ?,`permission_is_pre_order_allowed` = ?,`permission_is_delivery_allowed` = ? WHERE `id` = ?";
    }

    /**
     * Keeps the offers DAO so e() can reach its converters while binding.
     */
    public OfferUpdateAdapter(OfferDao2 offerDao2, UployalDatabase uployalDatabase) {
        super(uployalDatabase, 0);
        this.__offerConverters = offerDao2;
    }
}
