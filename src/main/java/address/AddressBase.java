package address;

/**
 * Base of the records read from the server that carry a city (CityHolder, CityRecord); it holds
 * nothing itself.
 */
public abstract class AddressBase {
}
