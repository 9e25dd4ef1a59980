/*
 * Tests sphere-sphere and sphere-plane pairs for overlap. When a sphere ship starts touching a
 * plane, it moves the ship to the plane crossing and reflects its velocity. checkCollision only
 * handles a sphere as the first argument, so a plane first always gives false. onCollisionStart
 * writes straight into the vectors returned by getCenter and getLinearVelocity, which for Ball are
 * its cached position and velocity. tmpA, tmpB and tmpC are reused scratch, so the point
 * intersectPlane returns changes on the next call.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.CollisionListener;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.actor2.Ship;

public class CollisionChecker
  implements CollisionListener
{
  Vector3 tmpA = new Vector3();
  Vector3 tmpB = new Vector3();
  Vector3 tmpC = new Vector3();
  boolean debugEnabled = true;

  private boolean overlapsSphere(GameObject first, GameObject second)
  {
    float combinedRadius = first.getRadius() + second.getRadius();
    // Touching counts as overlap because of <=. Example: radii 1 and 2 compare g() of the centres
    // against 9.
    return first.getCenter().g(second.getCenter()) <= combinedRadius * combinedRadius;
  }

  private boolean overlapsPlane(GameObject sphere, GameObject plane)
  {
    this.tmpA.a(plane.getNormal());
    float distance = this.tmpA.h(sphere.getCenter()) + plane.getOffset();
    // One-sided planes also report spheres anywhere behind them. Example: radius 1 and distance -3
    // gives true one-sided but false double-sided, since 3 is not below 1.
    if (plane.isDoubleSided())
    {
      if (Math.abs(distance) < sphere.getRadius())
        return true;
    }
    else if (distance < sphere.getRadius())
      return true;
    return false;
  }

  // point where the line from origin along direction meets the plane, or null if they are parallel
  Vector3 intersectPlane(GameObject plane, com.badlogic.gdx.math.ae origin, com.badlogic.gdx.math.ae direction)
  {
    // The absolute value only screens out near-parallel lines; t below divides by the signed
    // value.
    float denominator = Math.abs(plane.getNormal().h(direction));
    if (denominator > 1.E-006F)
    {
      this.tmpA.a(plane.getCenter());
      this.tmpA.c(origin);
      float t = this.tmpA.h(plane.getNormal()) / plane.getNormal().h(direction);
      this.tmpB.a(origin.a + t * direction.a, origin.b + t * direction.b, origin.c + t * direction.c);
      return this.tmpB;
    }
    return null;
  }

  @Override
  public void onShipCollision(Ship first, Ship second)
  {
  }

  @Override
  public void onCollisionStart(Ship ship, GameObject other)
  {
    if (ship.getShapeType() == ShapeType.SPHERE)
    {
      if (other.getShapeType() == ShapeType.PLANE)
      {
        this.tmpC.a(ship.getCenter());
        Vector3 hitPoint = intersectPlane(other, ship.getCenter(), ship.getLinearVelocity());
        if (hitPoint != null)
          ship.getCenter().a(hitPoint);
        // Kept to compare with the reflected velocity for the warning and to log.
        float initialLength = ship.getLinearVelocity().b();
        this.tmpA.a(0.0F, 0.0F, 0.0F);
        this.tmpA.a(other.getNormal());
        // reflect the velocity about the plane normal
        float bounce = 2.0F * ship.getScaleY() * this.tmpA.h(ship.getLinearVelocity());
        this.tmpA.j(bounce);
        ship.getLinearVelocity().c(this.tmpA);
        // Divides by b() of the new velocity; when that is 0, float division gives infinity or NaN
        // rather than throwing.
        float collisionTime = ship.getCenter().f(this.tmpC) / ship.getLinearVelocity().b();
        ship.setCollisionTime(collisionTime);
        if ((initialLength < ship.getLinearVelocity().b()) && (this.debugEnabled))
          Gdx.app.a_("Collision Check3D: ", "Somethng wrong");
        if (this.debugEnabled)
          Gdx.app.a_("Collision Check3D: OnCollisionStart", "=" + ship.getLinearVelocity().toString() + ";initlen=" + initialLength + ";coltime=" + collisionTime);
      }
      else if (other.getShapeType() == ShapeType.SPHERE)
      {
      }
    }
  }

  @Override
  public boolean checkCollision(GameObject first, GameObject second)
  {
    if (first.getShapeType() == ShapeType.SPHERE)
    {
      if (second.getShapeType() == ShapeType.SPHERE)
      {
        // A sphere pair that does not overlap falls through to false.
        if (overlapsSphere(first, second))
          return true;
      }
      else if (second.getShapeType() == ShapeType.PLANE)
        return overlapsPlane(first, second);
    }
    return false;
  }
}
