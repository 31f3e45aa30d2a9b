/*
 * Gathers one client sentiment reading: its figures, a list of related products with the type of
 * that relation, and a report date. updateFrom converts a ClientSentimentV2Proto by passing the
 * nested protos to ClientSentimentDataModel.createFrom and ClientSentimentDetailsModel.createFrom
 * and decoding the date through DateTimeTranslators.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDetailsV2Proto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentV2Proto;
import com.bralatro.iphone.api.protos.attributes.RelatedClientSentimentTypeProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ClientSentimentModel extends AModelObject {

	private ClientSentimentDataModel             clientSentimentData;
	/**
	 * Starts as an empty list so addRelatedClientSentimentDetails works before any update. The
	 * getter returns this same list, so changes a caller makes to it show through here.
	 */
	private List<ClientSentimentDetailsModel>    relatedClientSentimentDetails = new ArrayList<>();
	private RelatedClientSentimentTypeProto      relatedClientSentimentType;
	private Date                                 reportDate;

	public ClientSentimentModel setId(String id) {
		this.id = id;
		return this;
	}

	public ClientSentimentDataModel getClientSentimentData() {
		return clientSentimentData;
	}

	public ClientSentimentModel setClientSentimentData(ClientSentimentDataModel clientSentimentData) {
		this.clientSentimentData = clientSentimentData;
		return this;
	}

	public List<ClientSentimentDetailsModel> getRelatedClientSentimentDetails() {
		return relatedClientSentimentDetails;
	}

	public ClientSentimentModel setRelatedClientSentimentDetails(List<ClientSentimentDetailsModel> relatedClientSentimentDetails) {
		this.relatedClientSentimentDetails = relatedClientSentimentDetails;
		return this;
	}

	public void addRelatedClientSentimentDetails(ClientSentimentDetailsModel details) {
		this.relatedClientSentimentDetails.add(details);
	}

	public RelatedClientSentimentTypeProto getRelatedClientSentimentType() {
		return relatedClientSentimentType;
	}

	public ClientSentimentModel setRelatedClientSentimentType(RelatedClientSentimentTypeProto relatedClientSentimentType) {
		this.relatedClientSentimentType = relatedClientSentimentType;
		return this;
	}

	public Date getReportDate() {
		return reportDate;
	}

	public ClientSentimentModel setReportDate(Date reportDate) {
		this.reportDate = reportDate;
		return this;
	}


	public static ClientSentimentModel createFrom(final ClientSentimentV2Proto clientSentimentV2Proto) {
		return (new ClientSentimentModel()).updateFrom(clientSentimentV2Proto);
	}

	/**
	 * The data and the date are replaced only when the proto has them, while the relation type is
	 * copied even when it is null.
	 */
	public ClientSentimentModel updateFrom(final ClientSentimentV2Proto other) {

		// Builds a new data model instead of merging into the current one, so figures held earlier
		// but absent from this proto are dropped.
		if(other.clientSentimentData!= null){
			clientSentimentData = ClientSentimentDataModel.createFrom(other.clientSentimentData);
		}

		// A null or empty proto list leaves the current list in place. A non-empty one replaces it
		// with a new LinkedList, which discards entries added earlier through
		// addRelatedClientSentimentDetails.
		if((other.relatedClientSentimentDetails == null ? 0 : other.relatedClientSentimentDetails.size())>0){
			relatedClientSentimentDetails = new LinkedList<>();
			for(ClientSentimentDetailsV2Proto item : other.relatedClientSentimentDetails){
				relatedClientSentimentDetails.add(ClientSentimentDetailsModel.createFrom(item));
			}
		}

		relatedClientSentimentType = other.relatedClientSentimentType;
		if(other.reportDate!= null){
			reportDate = DateTimeTranslators.decodeDate(other.reportDate);
		}

		return this;
	}
}
