package app.clock;

/** Resource identifiers */
public abstract class IconIds {

	/**
	 * Three raw integer identifiers, written as literals rather than resource constants.
	 */
	public static final int[] icons = {
		2130903234,
		2130903235,
		2130903422
	};
}
