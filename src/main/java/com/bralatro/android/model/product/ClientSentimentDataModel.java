/*
 * Holds eight nullable long percentages for client sentiment, split three ways: all clients versus
 * top clients, notional versus positions, and current versus end of day. Null marks a figure not
 * yet received, and the has methods, hasData, merge, equals and updateFrom all treat null as
 * absent rather than as zero. updateFrom and merge copy only non-null incoming values, so a run of
 * partial updates builds up into one full set. getValue picks one of the eight figures from three
 * flags.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDataProto;

public class ClientSentimentDataModel extends AModelObject {

	/**
	 * Current figures, which stay null until a proto or a merge supplies them.
	 */
	private Integer m_longPercentNotionalAllClients = null;
	private Integer m_longPercentNotionalTopClients = null;
	private Integer  m_longPercentPositionsAllClients = null;
	private Integer  m_longPercentPositionsTopClients = null;

	/**
	 * End-of-day counterparts of the four fields above, filled and checked the same way.
	 */
	private Integer m_eodLongPercentNotionalAllClients = null;
	private Integer m_eodLongPercentNotionalTopClients = null;
	private Integer m_eodLongPercentPositionsAllClients = null;
	private Integer m_eodLongPercentPositionsTopClients = null;

	public ClientSentimentDataModel setId(String id) {
		this.id = id;
		return this;
	}

	public Integer getLongPercentNotionalAllClients() {
		return m_longPercentNotionalAllClients;
	}

	public void setLongPercentNotionalAllClients(Integer value) {
		this.m_longPercentNotionalAllClients = value;
	}

	public Integer getLongPercentNotionalTopClients() {
		return m_longPercentNotionalTopClients;
	}

	public void setLongPercentNotionalTopClients(Integer value) {
		this.m_longPercentNotionalTopClients = value;
	}

	public Integer getLongPercentPositionsAllClients() {
		return m_longPercentPositionsAllClients;
	}

	public void setLongPercentPositionsAllClients(Integer value) {
		this.m_longPercentPositionsAllClients = value;
	}

	public Integer getLongPercentPositionsTopClients() {
		return m_longPercentPositionsTopClients;
	}

	public void setLongPercentPositionsTopClients(Integer value) {
		this.m_longPercentPositionsTopClients = value;
	}

	/**
	 * Each has method only tests for null, so a stored 0 still counts as present.
	 */
	public boolean hasLongPercentPositionsTopClients() {
		return this.m_longPercentPositionsTopClients != null;
	}

	public boolean hasLongPercentPositionsAllClients() {
		return this.m_longPercentPositionsAllClients != null;
	}

	public boolean hasLongPercentNotionalTopClients() {
		return this.m_longPercentNotionalTopClients != null;
	}

	public boolean hasLongPercentNotionalAllClients() {
		return this.m_longPercentNotionalAllClients != null;
	}

	public boolean hasEodLongPercentPositionsTopClients() {
		return this.m_eodLongPercentPositionsTopClients != null;
	}

	public boolean hasEodLongPercentPositionsAllClients() {
		return this.m_eodLongPercentPositionsAllClients != null;
	}

	public boolean hasEodLongPercentNotionalTopClients() {
		return this.m_eodLongPercentNotionalTopClients != null;
	}

	public boolean hasEodLongPercentNotionalAllClients() {
		return this.m_eodLongPercentNotionalAllClients != null;
	}

	/**
	 * Each of the eight flag combinations maps to exactly one field, and the final else covers top
	 * clients, notional, end of day. For example (true, false, true) fails the first five tests
	 * and returns the end-of-day notional figure for all clients. The result is null when that
	 * figure has not arrived.
	 */
	public Integer getValue(boolean isForAllClients, boolean isPositions, boolean isEODData) {

		if (isForAllClients && isPositions && !isEODData) {
			return m_longPercentPositionsAllClients;
		} else if (isForAllClients && !isPositions && !isEODData) {
			return m_longPercentNotionalAllClients;
		} else if (!isForAllClients && isPositions && !isEODData) {
			return m_longPercentPositionsTopClients;
		} else if (!isForAllClients && !isPositions && !isEODData) {
			return m_longPercentNotionalTopClients;
		}else if (isForAllClients && isPositions && isEODData) {
			return m_eodLongPercentPositionsAllClients;
		} else if (isForAllClients && !isPositions && isEODData) {
			return m_eodLongPercentNotionalAllClients;
		} else if (!isForAllClients && isPositions && isEODData) {
			return m_eodLongPercentPositionsTopClients;
		} else {
			return m_eodLongPercentNotionalTopClients;
		}

	}

	/**
	 * True only when all eight figures are present, so one missing end-of-day value makes the
	 * model report no data even when all four current figures are set.
	 */
	public boolean hasData() {

		return (hasLongPercentNotionalAllClients() &&
				hasLongPercentNotionalTopClients() &&
				hasLongPercentPositionsAllClients() &&
				hasLongPercentPositionsTopClients() &&
				hasEodLongPercentNotionalAllClients() &&
				hasEodLongPercentNotionalTopClients() &&
				hasEodLongPercentPositionsAllClients() &&
				hasEodLongPercentPositionsTopClients()
		);
	}

	public Integer getEodLongPercentNotionalAllClients() {
		return m_eodLongPercentNotionalAllClients;
	}

	public void setEodLongPercentNotionalAllClients(Integer value) {
		this.m_eodLongPercentNotionalAllClients = value;
	}

	public Integer getEodLongPercentNotionalTopClients() {
		return m_eodLongPercentNotionalTopClients;
	}

	public void setEodLongPercentNotionalTopClients(Integer value) {
		this.m_eodLongPercentNotionalTopClients = value;
	}

	public Integer getEodLongPercentPositionsAllClients() {
		return m_eodLongPercentPositionsAllClients;
	}

	public void setEodLongPercentPositionsAllClients(Integer value) {
		this.m_eodLongPercentPositionsAllClients = value;
	}

	public Integer getEodLongPercentPositionsTopClients() {
		return m_eodLongPercentPositionsTopClients;
	}

	public void setEodLongPercentPositionsTopClients(Integer value) {
		this.m_eodLongPercentPositionsTopClients = value;
	}

	/**
	 * Copies each non-null figure from other into this and keeps this object's value wherever
	 * other holds null. The return value comes from equals before anything is copied, so it
	 * signals that other disagreed on a figure both sides already held. A figure that only other
	 * held is copied without counting as a change. After the equals call, a null other returns
	 * false and nothing is copied.
	 */
	public boolean merge(final ClientSentimentDataModel other) {

		boolean isDirty = !this.equals(other);

		if (other == null) return false;

		if (other.getLongPercentPositionsAllClients() != null) {
			this.setLongPercentPositionsAllClients(other.getLongPercentPositionsAllClients());
		}

		if (other.getLongPercentPositionsTopClients() != null) {
			this.setLongPercentPositionsTopClients(other.getLongPercentPositionsTopClients());
		}

		if (other.getLongPercentNotionalAllClients() != null) {
			this.setLongPercentNotionalAllClients(other.getLongPercentNotionalAllClients());
		}

		if (other.getLongPercentNotionalTopClients() != null) {
			this.setLongPercentNotionalTopClients(other.getLongPercentNotionalTopClients());
		}

		if (other.getEodLongPercentPositionsAllClients() != null) {
			this.setEodLongPercentPositionsAllClients(other.getEodLongPercentPositionsAllClients());
		}

		if (other.getEodLongPercentPositionsTopClients() != null) {
			this.setEodLongPercentPositionsTopClients(other.getEodLongPercentPositionsTopClients());
		}

		if (other.getEodLongPercentNotionalAllClients() != null) {
			this.setEodLongPercentNotionalAllClients(other.getEodLongPercentNotionalAllClients());
		}

		if (other.getEodLongPercentNotionalTopClients() != null) {
			this.setEodLongPercentNotionalTopClients(other.getEodLongPercentNotionalTopClients());
		}

		return isDirty;
	}

	// Values missing on either side are not compared
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(final Object o) {

		// Runs the inherited equality check first, then requires the exact same class, so an
		// instance of a subclass never equals a plain ClientSentimentDataModel.
		if (this == o) return true;
		if (!super.equals(o)) return false;
		if (getClass() != o.getClass()) return false;

		final ClientSentimentDataModel sentimentData = (ClientSentimentDataModel) o;

		// Each of the eight checks fails only when both sides hold that figure, and a null on
		// either side lets it pass. Among instances the inherited check treats alike, equality is
		// therefore not transitive: {a=60} equals {} and {} equals {a=70}, yet {a=60} and {a=70}
		// differ.
		if (m_eodLongPercentNotionalAllClients != null && sentimentData.m_eodLongPercentNotionalAllClients != null && m_eodLongPercentNotionalAllClients != sentimentData.m_eodLongPercentNotionalAllClients) {
			return false;
		}

		if (m_eodLongPercentNotionalTopClients != null && sentimentData.m_eodLongPercentNotionalTopClients != null && m_eodLongPercentNotionalTopClients != sentimentData.m_eodLongPercentNotionalTopClients) {
			return false;
		}

		if (m_eodLongPercentPositionsAllClients != null && sentimentData.m_eodLongPercentPositionsAllClients != null && m_eodLongPercentPositionsAllClients != sentimentData.m_eodLongPercentPositionsAllClients) {
			return false;
		}

		if (m_eodLongPercentPositionsTopClients != null && sentimentData.m_eodLongPercentPositionsTopClients != null && m_eodLongPercentPositionsTopClients != sentimentData.m_eodLongPercentPositionsTopClients) {
			return false;
		}

		if (m_longPercentNotionalAllClients != null && sentimentData.m_longPercentNotionalAllClients != null && m_longPercentNotionalAllClients != sentimentData.m_longPercentNotionalAllClients) {
			return false;
		}

		if (m_longPercentNotionalTopClients != null && sentimentData.m_longPercentNotionalTopClients != null && m_longPercentNotionalTopClients != sentimentData.m_longPercentNotionalTopClients) {
			return false;
		}

		if (m_longPercentPositionsAllClients != null && sentimentData.m_longPercentPositionsAllClients != null && m_longPercentPositionsAllClients != sentimentData.m_longPercentPositionsAllClients) {
			return false;
		}

		if (m_longPercentPositionsTopClients != null && sentimentData.m_longPercentPositionsTopClients != null && m_longPercentPositionsTopClients != sentimentData.m_longPercentPositionsTopClients) {
			return false;
		}

		return true;
	}

	/**
	 * Starts from all-null fields, so any figure the proto lacks stays null and hasData reports
	 * false.
	 */
	public static ClientSentimentDataModel createFrom(final ClientSentimentDataProto clientSentimentDataProto) {
		return (new ClientSentimentDataModel()).updateFrom(clientSentimentDataProto);
	}

	/**
	 * Follows the same overlay rule as merge, but reads from a proto and reports no change: a null
	 * proto field keeps the current value, so this method can never clear a figure. other must not
	 * be null, since its fields are read directly.
	 */
	public ClientSentimentDataModel updateFrom(final ClientSentimentDataProto other) {

		if (other.longPercentPositionsAllClients != null) {
			this.setLongPercentPositionsAllClients(other.longPercentPositionsAllClients);
		}

		if (other.longPercentPositionsTopClients != null) {
			this.setLongPercentPositionsTopClients(other.longPercentPositionsTopClients);
		}

		if (other.longPercentNotionalAllClients != null) {
			this.setLongPercentNotionalAllClients(other.longPercentNotionalAllClients);
		}

		if (other.longPercentNotionalTopClients != null) {
			this.setLongPercentNotionalTopClients(other.longPercentNotionalTopClients);
		}

		if (other.eodLongPercentPositionsAllClients != null) {
			this.setEodLongPercentPositionsAllClients(other.eodLongPercentPositionsAllClients);
		}

		if (other.eodLongPercentPositionsTopClients != null) {
			this.setEodLongPercentPositionsTopClients(other.eodLongPercentPositionsTopClients);
		}

		if (other.eodLongPercentNotionalAllClients != null) {
			this.setEodLongPercentNotionalAllClients(other.eodLongPercentNotionalAllClients);
		}

		if (other.eodLongPercentNotionalTopClients != null) {
			this.setEodLongPercentNotionalTopClients(other.eodLongPercentNotionalTopClients);
		}
		return this;
	}

}
