package lk.yellow.merchant.api.Response;

/**
 * Body of the confirm endpoint. Nothing in it is read; a body only has to come back.
 */
public class VerifyCodeResponse {
}
