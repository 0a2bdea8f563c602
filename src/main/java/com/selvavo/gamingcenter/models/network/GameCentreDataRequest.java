/*
 * Declares an empty final request model with no fields or methods.
 */
package com.selvavo.gamingcenter.models.network;

public final class GameCentreDataRequest {
}
