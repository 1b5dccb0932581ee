/*
 * Options request type adding nothing to the parcelable RequestData bundle.
 */
package options;

public class OptionsData extends parcels.RequestData {
}
