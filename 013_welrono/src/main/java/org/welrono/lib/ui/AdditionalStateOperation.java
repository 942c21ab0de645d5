package org.welrono.lib.ui;

import java.util.Map;

/*
 * Window state, as String keys and values, that is kept between runs.
 */
public interface AdditionalStateOperation {
	void setAdditionalState(Map state);

	Map getAdditionalState();
}
