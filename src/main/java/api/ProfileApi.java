package api;

import business.BusinessInfo;
import jc.a_2;
import jc.f_2;
import jc.k_2;
import jc.n_2;
import jc.o;
import jc.t_2;
import kotlin.coroutines.Continuation;
import profile.ProfileResponse;
import profile.QrCode;
import profilerequest.ProfileRequest;
import rank.Rank;
import referral.BonusItem;
import referral.ReferLeadResponse;
import referralrequest.ReferLeadRequest;
import response.ApiResponse;
import response.CollectionResponse;
import response.Payload;
import retrofit2.Response;

public interface ProfileApi {

    /**
     * Shares its path with getProfile; only the method annotation and the body differ.
     */
    @n_2("/api/mobile/v2/consumer/profile/")
    Object updateProfile(@a_2 ProfileRequest body,
                         Continuation<? super Response<ApiResponse<ProfileResponse>>> cont);

    /**
     * Item type is Object, so callers must cast each element.
     */
    @f_2("/api/mobile/v2/consumer/group/")
    Object getGroups(Continuation<? super Response<CollectionResponse<Object>>> cont);

    @f_2("/api/mobile/v2/consumer/profile/")
    Object getProfile(Continuation<? super Response<ApiResponse<ProfileResponse>>> cont);

    @f_2("/api/mobile/v2/consumer/qr-code/")
    Object getQrCode(Continuation<? super Response<ApiResponse<QrCode>>> cont);

    /**
     * Response is a bare Payload without the ApiResponse wrapper.
     */
    @f_2("/api/mobile/v2/rank/")
    Object getRank(@t_2("language") String language,
                   Continuation<? super Response<Payload<Rank>>> cont);

    @f_2("/api/mobile/v2/consumer/referral/")
    Object getReferrals(@t_2("page") Integer page,
                        @t_2("page_size") Integer pageSize,
                        Continuation<? super Response<ApiResponse<Payload<BonusItem>>>> cont);

    @o("/api/mobile/v2/consumer/refer-lead/")
    Object referLead(@a_2 ReferLeadRequest body,
                     Continuation<? super Response<ApiResponse<ReferLeadResponse>>> cont);

    /**
     * The only call in this interface carrying the "Unauthorized: permit" marker.
     */
    @f_2("/api/mobile/v2/business/info/")
    @k_2("Unauthorized: permit")
    Object getBusinessInfo(Continuation<? super Response<ApiResponse<BusinessInfo>>> cont);
}
