/* Stand-in for the AMap route search service (its server cannot be had): a walk is the straight way from start to target, its length computed for real. */
package com.amap.api.services.route;

public class DriveRouteResult {
}
