// Stand-in for the vivasg SDK's ad listener base type (com.quatatix.vivask): the type an adapter
// takes its listener as.
package com.quatatix.vivask.base.common;

public interface PriceAnalyzer {
}
