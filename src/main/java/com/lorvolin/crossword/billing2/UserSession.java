package com.lorvolin.crossword.billing2;

/**
 * The Amazon user the app currently answers for: the user id and marketplace from the store's
 * user data.
 */
public class UserSession
{
    private final String userId;
    private final String marketplace;

    public UserSession(final String userId, final String marketplace)
    {
        this.userId = userId;
        this.marketplace = marketplace;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getMarketplace()
    {
        return marketplace;
    }
}
