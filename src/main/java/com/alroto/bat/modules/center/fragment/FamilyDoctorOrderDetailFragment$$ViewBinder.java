/*
 * Connects each annotated view field of FamilyDoctorOrderDetailFragment to its view in the
 * inflated layout, and later clears those fields. bind looks up each id in the source, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. Both methods must cover the same set of fields. bind must run before the fragment
 * touches any of its views, because every field starts out null.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

/**
 * The bound T lets one binder serve the fragment or any subclass of it, since it only writes
 * fields declared on FamilyDoctorOrderDetailFragment. Those fields are package-private, which is
 * what lets this class, in the same package, assign them.
 */
public class FamilyDoctorOrderDetailFragment$$ViewBinder<T extends FamilyDoctorOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. Each one uses findRequiredView, so the first id missing
   * from source makes ButterKnife throw with the quoted field description. When that happens, the
   * fields bound before it stay set and the later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value only lives from a find to the
    // cast right after it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // castView casts to the type of the field on the left, here LinearLayout. On a mismatch,
    // ButterKnife reports the id and description instead of a bare ClassCastException.
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // The step icons iv1 to iv5 pair by index with line1 to line5 and tv1 to tv5. The fragment
    // recolors each triple together, so all fifteen lookups must resolve.
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.family_doc_order_detail_iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.family_doc_order_detail_iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.family_doc_order_detail_iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.family_doc_order_detail_iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.family_doc_order_detail_iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.family_doc_order_detail_line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.family_doc_order_detail_line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.family_doc_order_detail_line3, "field 'line3'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_line4, "field 'line4'");
    target.line4 = finder.castView(view, R.id.family_doc_order_detail_line4, "field 'line4'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_line5, "field 'line5'");
    target.line5 = finder.castView(view, R.id.family_doc_order_detail_line5, "field 'line5'");
    // tv1 to tv5 use short ids without the family_doc prefix, so the layout must define exactly
    // these names or the lookup fails.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    // These text fields receive the order's signer, phone, address, service and charge strings
    // after each successful load.
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_signatory_tv, "field 'signatoryTv'");
    target.signatoryTv = finder.castView(view, R.id.family_doc_order_detail_signatory_tv, "field 'signatoryTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_call_tv, "field 'callTv'");
    target.callTv = finder.castView(view, R.id.family_doc_order_detail_call_tv, "field 'callTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.family_doc_order_detail_address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_service_type_tv, "field 'serviceTypeTv'");
    target.serviceTypeTv = finder.castView(view, R.id.family_doc_order_detail_service_type_tv, "field 'serviceTypeTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_service_doctor_tv, "field 'serviceDoctorTv'");
    target.serviceDoctorTv = finder.castView(view, R.id.family_doc_order_detail_service_doctor_tv, "field 'serviceDoctorTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_service_deals_tv, "field 'serviceDealsTv'");
    target.serviceDealsTv = finder.castView(view, R.id.family_doc_order_detail_service_deals_tv, "field 'serviceDealsTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.family_doc_order_detail_service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.family_doc_order_detail_order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.family_doc_order_detail_service_charge_tv, "field 'serviceChargeTv'");
    target.serviceChargeTv = finder.castView(view, R.id.family_doc_order_detail_service_charge_tv, "field 'serviceChargeTv'");
    // Each action comes as an outer gradient border layout and an inner gradient text button. The
    // fragment hides the outer layout to hide an action and attaches click listeners to the inner
    // one.
    view = finder.findRequiredView(source, R.id.family_doc_pay_operation_layout, "field 'payOperationLayout'");
    target.payOperationLayout = finder.castView(view, R.id.family_doc_pay_operation_layout, "field 'payOperationLayout'");
    view = finder.findRequiredView(source, R.id.family_doc_pay_operation_btn, "field 'payOperationBtn'");
    target.payOperationBtn = finder.castView(view, R.id.family_doc_pay_operation_btn, "field 'payOperationBtn'");
    view = finder.findRequiredView(source, R.id.family_doc_cancel_order_operation_layout, "field 'cancel_order_operationLayout'");
    target.cancel_order_operationLayout = finder.castView(view, R.id.family_doc_cancel_order_operation_layout, "field 'cancel_order_operationLayout'");
    view = finder.findRequiredView(source, R.id.family_doc_cancel_order_operation_btn, "field 'cancel_order_operationBtn'");
    target.cancel_order_operationBtn = finder.castView(view, R.id.family_doc_cancel_order_operation_btn, "field 'cancel_order_operationBtn'");
    view = finder.findRequiredView(source, R.id.family_doc_evaluate_operation_layout, "field 'evaluateOperationLayout'");
    target.evaluateOperationLayout = finder.castView(view, R.id.family_doc_evaluate_operation_layout, "field 'evaluateOperationLayout'");
    view = finder.findRequiredView(source, R.id.family_doc_evaluate_operation_btn, "field 'evaluateOperationBtn'");
    target.evaluateOperationBtn = finder.castView(view, R.id.family_doc_evaluate_operation_btn, "field 'evaluateOperationBtn'");
    // The annex contract button has no wrapping layout bound; the fragment moves it by changing
    // its RelativeLayout rules directly.
    view = finder.findRequiredView(source, R.id.family_doc_annex_contract_operation_btn, "field 'annexContractOperationBtn'");
    target.annexContractOperationBtn = finder.castView(view, R.id.family_doc_annex_contract_operation_btn, "field 'annexContractOperationBtn'");
    // layout4 and contentLayout are alternate bodies: the fragment shows layout4 after a payment
    // success and contentLayout for a loaded order.
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_scrollView, "field 'orderDetailScrollView'");
    target.orderDetailScrollView = finder.castView(view, R.id.order_detail_scrollView, "field 'orderDetailScrollView'");
    // The empty view carries the loading, success and no-data states, while the scroll view and
    // bottom bar are shown or hidden around it.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.bottom_action_layout, "field 'bottomActionLayout'");
    target.bottomActionLayout = finder.castView(view, R.id.bottom_action_layout, "field 'bottomActionLayout'");
  }

  /**
   * Nulls exactly the fields bind filled, so the fragment keeps no references to views of a layout
   * that is going away. It touches only the fields and never the views. After it runs, any code
   * that reads a bound field sees null.
   */
  @Override
  public void unbind(T target) {
    target.mLeftImage = null;
    target.mTitleText = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.signatoryTv = null;
    target.callTv = null;
    target.addressTv = null;
    target.serviceTypeTv = null;
    target.serviceDoctorTv = null;
    target.serviceDealsTv = null;
    target.serviceTimeTv = null;
    target.orderNoTv = null;
    target.serviceChargeTv = null;
    target.payOperationLayout = null;
    target.payOperationBtn = null;
    target.cancel_order_operationLayout = null;
    target.cancel_order_operationBtn = null;
    target.evaluateOperationLayout = null;
    target.evaluateOperationBtn = null;
    target.annexContractOperationBtn = null;
    target.layout4 = null;
    target.contentLayout = null;
    target.orderDetailScrollView = null;
    target.mEmptyView = null;
    target.bottomActionLayout = null;
  }
}
