package ua.com.wl.dlp.domain.interactors;

/**
 * Where promotions are listed from: SHOP narrows them to the given shop, ALL takes every shop.
 */
public enum PromoSource {
    ALL,
    SHOP
}
