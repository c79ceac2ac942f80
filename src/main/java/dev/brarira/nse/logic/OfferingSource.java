/*
 * Exposes the UUID of whoever threw an offering, supplied by implementers.
 */
package dev.brarira.nse.logic;

import java.util.UUID;

public interface OfferingSource {
	UUID nse$throwerUuid();
}
